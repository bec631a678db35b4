/*
 * Stand-in for the servers the app talks to, none of which can be reached here: its own backend
 * (the *.php endpoints on placeholder hosts) and Google's Directions, Distance Matrix and Places
 * Nearby Search web services. It does their work on loopback, with state in memory for a run:
 * users, passwords, profiles, friend requests, friendships, positions and online state. Routes
 * are straight lines, distances haversine, durations from a speed per travel mode; places come
 * from stubs/server/places.tsv (read from the working directory). Requests are routed by the
 * last segment of the URL path (the segment before "json" for Google's). The app sends its
 * requests here when the system property gpsconnect.server names this server.
 *
 * Run: java -cp target/classes server.StandInServer 8080
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TimeZone;

public class StandInServer {

    static class User {
        int id;
        String email, password, first, last, nick, gender, city, visibility = "1";
        String lat = "", lon = "", heading = "0", lastUpdate, status = "0";
        boolean generatedPassword;
        String name() { return (first + " " + last).trim(); }
    }

    /** Metres per second for each travel mode. */
    static final Map<String, Double> SPEED = new HashMap<>();
    static {
        SPEED.put("driving", 50 / 3.6);
        SPEED.put("bicycling", 15 / 3.6);
        SPEED.put("walking", 5 / 3.6);
    }
    static final String[] APPS = {
        "1", "GPSConnect", "com.belrarix.gpsconnect", "Find your friends on the map",
        "2", "Route Planner", "com.example.routeplanner", "Plan trips with stops",
        "3", "Trip Notes", "com.example.tripnotes", "Notes for every place you visit"};
    public static final Map<String, String> VERSIONS = new HashMap<>();
    static {
        VERSIONS.put("gpsconnect/googleplay", "1.0");
        VERSIONS.put("gpsconnect/samsung", "1.0");
    }

    final Map<Integer, User> users = new LinkedHashMap<>();
    final Set<String> requests = new LinkedHashSet<>();   // "from:to"
    final Set<String> friendships = new HashSet<>();      // "low:high"
    final List<String> received = new ArrayList<>();      // feedback and error reports
    final List<String[]> places = new ArrayList<>();
    final Random random = new Random();
    int nextId = 1001;

    public static void main(String[] args) throws IOException {
        HttpServer http = start(Integer.parseInt(args[0]));
        System.out.println("Stand-in server on http://127.0.0.1:" + http.getAddress().getPort());
    }

    /** Starts a server on loopback (port 0: any free port); stop it with stop(0). */
    public static HttpServer start(int port) throws IOException {
        StandInServer s = new StandInServer();
        for (String line : Files.readAllLines(Paths.get("stubs/server/places.tsv"), StandardCharsets.UTF_8))
            if (!line.startsWith("#") && !line.trim().isEmpty())
                s.places.add(line.split("\t"));
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", s::handle);
        http.start();
        return http;
    }

    void handle(HttpExchange ex) throws IOException {
        String reply;
        int code = 200;
        try {
            Map<String, String> q = form(ex.getRequestURI().getRawQuery());
            if (ex.getRequestMethod().equals("POST"))
                q.putAll(form(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8)));
            String[] seg = ex.getRequestURI().getPath().split("/");
            String name = seg.length == 0 ? "" : seg[seg.length - 1];
            if (name.equals("json") && seg.length > 1)
                name = seg[seg.length - 2];
            reply = answer(name, q);
            if (reply == null) {
                code = 404;
                reply = "Not found";
            }
        } catch (Exception e) {
            code = 400;
            reply = "Bad request: " + e;
        }
        byte[] body = reply.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", (reply.startsWith("{") ? "application/json" : "text/plain") + "; charset=utf-8");
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }

    String answer(String name, Map<String, String> q) {
        User me;
        switch (name) {
            case "login.php": return login(object(q.get("logindata")));
            case "contactfriends.php": return contactFriends(object(q.get("contactsdata")));
            case "registeremail1.php": return addContacts(object(q.get("contactFriendsdata")));
            case "getprofile_android.php":
                me = user(q.get("userid"));
                return me == null ? json("status", "FAILED", "message", "No such user") : json("status", "SUCCESS",
                        "loginEmail", me.email, "firstName", me.first, "lastName", me.last, "nickName", me.nick,
                        "gender", me.gender, "visibility", me.visibility, "city", me.city);
            case "updateprofilenew.php":
                me = user(q.get("userid"));
                if (me == null || !me.email.equalsIgnoreCase(q.get("email")))
                    return "0";
                me.first = q.get("firstname");
                me.last = q.get("lastname");
                me.nick = q.get("nickname");
                me.gender = q.get("gender");
                me.visibility = q.get("visibility");
                me.city = q.get("city");
                return "1";
            case "changepassword.php":
                me = byEmail(q.get("email"));
                if (me == null || get(q, "password").isEmpty())
                    return "";
                me.password = q.get("password");
                me.generatedPassword = false;
                return "Your password has been changed.";
            case "forgotpassword.php":
                me = byEmail(q.get("email"));
                if (me == null)
                    return "This email id has not been registered yet. Please do register or check the email id you entered!!!";
                System.out.println("mail to " + me.email + ": your GPS Connect password is " + me.password);
                return "Your password has been sent to " + me.email + ".";
            case "searchfriendsnew.php": return search(user(q.get("userid")), get(q, "searchname").trim().toLowerCase());
            case "sendfriendrequest.php": return sendRequests(user(q.get("from")), get(q, "to"));
            case "getfriendrequests.php": return requestList(user(q.get("userid")), true);
            case "sentrequests.php": return requestList(user(q.get("userid")), false);
            case "acceptfriendrequest.php":
                me = user(q.get("fromuser"));
                User friend = user(q.get("addfriendid"));
                if (me == null || friend == null || !requests.remove(friend.id + ":" + me.id))
                    return "0";
                requests.remove(me.id + ":" + friend.id);
                friendships.add(pair(me, friend));
                return "1";
            case "deletefriendrequest.php": return requests.remove(q.get("fromuser") + ":" + q.get("touser")) ? "1" : "0";
            case "unfriend.php": {
                Map<String, Object> d = object(q.get("unfriend_data"));
                me = user(str(d, "userID"));
                User other = user(str(d, "friendID"));
                return me != null && other != null && friendships.remove(pair(me, other))
                        ? json("status", "SUCCESS", "message", "Unfriend successful")
                        : json("status", "FAILED", "message", "One of the friend list not contain given id");
            }
            case "updateandget.php": return updateAndGet(q);
            case "makeoffline.php":
                me = user(q.get("userid"));
                if (me == null)
                    return "0";
                me.status = get(q, "status");
                return "1";
            case "feedback.php":
            case "errorreport.php": {
                String report = get(q, name.equals("feedback.php") ? "feedback" : "errorreport");
                if (object(report).isEmpty())
                    return json("status", "FAILED", "message", "Nothing received.");
                received.add(report);
                return json("status", "SUCCESS", "message", name.equals("feedback.php")
                        ? "Thank you for your feedback!" : "Your report has been received.");
            }
            case "versioninfo.php": return get(VERSIONS, get(q, "appname") + "/" + get(q, "storename"));
            case "getapps.php": return apps(str(object(q.get("")), "appname"));
            case "adtimer.php": return get(q, "platform").equals("android") ? "600" : "0";
            case "directions": return directions(q);
            case "distancematrix": return distanceMatrix(q);
            case "nearbysearch": return nearby(q);
            default: return null;
        }
    }

    // ---- accounts, friends and positions ----

    String login(Map<String, Object> d) {
        String type = str(d, "loginType"), email = str(d, "loginEmail").trim(), password = str(d, "loginPassword");
        User u = byEmail(email);
        switch (type) {
            case "manuallogin":
                if (u == null)
                    return json("status", "REGISTER_REQUIRED", "message", "This email id has not been registered yet.");
                if (!str(d, "verifyPassword").equals("true"))
                    return json("status", "PASSWORD_REQUIRED", "message", "Password required", "firstName", u.first);
                return u.password.equals(password) ? account(u) : json("status", "PASSWORD_INCORRECT", "message", "Incorrect Password!");
            case "manualregister":
                if (u != null)
                    return json("status", "FAILED", "message", "This email id is already registered. Please login.");
                if (email.isEmpty() || password.isEmpty())
                    return json("status", "FAILED", "message", "Email id and password are required.");
                return account(addUser(d, email, password, false));
            case "googleplus":
            case "facebooklogin":
                if (email.isEmpty())
                    return json("status", "FAILED", "message", "The account has no email id.");
                return account(u != null ? u : addUser(d, email, String.valueOf(100000 + random.nextInt(900000)), true));
            default:
                return json("status", "FAILED", "message", "Unknown login type " + type);
        }
    }

    User addUser(Map<String, Object> d, String email, String password, boolean generated) {
        User u = new User();
        u.id = nextId++;
        u.email = email;
        u.password = password;
        u.generatedPassword = generated;
        u.first = str(d, "firstName");
        u.last = str(d, "lastName");
        u.nick = str(d, "nickName").isEmpty() ? u.first : str(d, "nickName");
        u.gender = str(d, "gender").isEmpty() ? "Male" : str(d, "gender");
        u.city = str(d, "city");
        u.lastUpdate = gmtNow();
        users.put(u.id, u);
        return u;
    }

    String account(User u) {
        return json("status", "SUCCESS", "message", "Welcome " + u.first, "userID", String.valueOf(u.id),
                "loginEmail", u.email, "firstName", u.first, "lastName", u.last, "nickName", u.nick,
                "gender", u.gender, "city", u.city, "visibility", u.visibility,
                u.generatedPassword ? "loginPassword" : null, u.password);
    }

    /** The phone contacts (by email) who are users, other than me and my friends. */
    String contactFriends(Map<String, Object> d) {
        User me = user(str(d, "userID"));
        if (me == null)
            return json("status", "FAILED", "message", "No such user");
        Set<Integer> seen = new HashSet<>();
        List<String> found = new ArrayList<>();
        for (Map<String, Object> c : list(d, "contactsFriendList")) {
            User u = byEmail(str(c, "contactEmail"));
            if (u != null && u != me && !friendships.contains(pair(me, u)) && seen.add(u.id))
                found.add(json("contactFriendID", String.valueOf(u.id), "contactName", str(c, "contactName"), "contactEmail", u.email));
        }
        return "{\"status\":\"SUCCESS\",\"message\":\"\",\"contactsFriendList\":[" + String.join(",", found) + "]}";
    }

    /** Sends friend requests to the chosen contacts (by id, else by email); lists the ids accepted. */
    String addContacts(Map<String, Object> d) {
        User me = user(str(d, "userID"));
        List<String> done = new ArrayList<>();
        for (Map<String, Object> c : list(d, "contactsFriendList")) {
            String id = str(c, "contactFriendID");
            User u = id.isEmpty() ? byEmail(str(c, "contactEmail")) : user(id);
            if (me != null && u != null && u != me && !friendships.contains(pair(me, u))) {
                requests.add(me.id + ":" + u.id);
                done.add(json("contactFriendID", id));
            }
        }
        return "{\"status\":\"" + (done.isEmpty() ? "FAILED" : "SUCCESS") + "\",\"message\":" + quote(done.isEmpty()
                ? "None of the selected contacts could be added." : "Friend request sent to " + done.size() + " contact(s).")
                + ",\"contactsFriendList\":[" + String.join(",", done) + "]}";
    }

    /** Users other than me and my friends whose name, nick name or city contains the text: "id##@##name" records joined by "@&&@". */
    String search(User me, String text) {
        List<String> found = new ArrayList<>();
        for (User u : users.values())
            if (me != null && u != me && !text.isEmpty() && !friendships.contains(pair(me, u))
                    && (u.name() + "\n" + u.nick + "\n" + u.city).toLowerCase().contains(text))
                found.add(u.id + "##@##" + u.name());
        return String.join("@&&@", found);
    }

    String sendRequests(User from, String to) {
        if (from == null)
            return "0";
        boolean ok = true;
        for (String id : to.split("_")) {
            if (id.isEmpty())
                continue;
            User u = user(id);
            if (u == null || u == from)
                ok = false;
            else if (!friendships.contains(pair(from, u)))
                requests.add(from.id + ":" + u.id);
        }
        return ok ? "1" : "0";
    }

    /** Requests received by (or sent by) the user: "name$$*$$id" records joined by "@@#@@". */
    String requestList(User me, boolean received) {
        List<String> found = new ArrayList<>();
        for (String r : requests) {
            String[] ids = r.split(":");
            if (me != null && ids[received ? 1 : 0].equals(String.valueOf(me.id)))
                found.add(user(ids[received ? 0 : 1]).name() + "$$*$$" + ids[received ? 0 : 1]);
        }
        return String.join("@@#@@", found);
    }

    /**
     * Stores the user's position and state, then answers "SHARED@#*#@FRIENDS": no shared places,
     * and one record per friend (fields joined by "##@##", records by "@@#@@").
     */
    String updateAndGet(Map<String, String> q) {
        User me = user(q.get("userid"));
        if (me == null)
            return "";
        me.lat = get(q, "lat");
        me.lon = get(q, "lon");
        me.heading = get(q, "heading");
        me.lastUpdate = get(q, "lastupdated");
        me.visibility = get(q, "visibility");
        me.status = "1";
        List<String> found = new ArrayList<>();
        for (User f : users.values())
            if (f != me && friendships.contains(pair(me, f)))
                found.add(String.join("##@##", String.valueOf(f.id), f.nick, f.lat, f.lon, f.heading, "0", "0",
                        f.visibility, "0", f.status, f.lastUpdate, f.gender, f.email, f.first, f.last, "0"));
        return "@#*#@" + String.join("@@#@@", found);
    }

    String apps(String asking) {
        List<String> found = new ArrayList<>();
        for (int i = 0; i < APPS.length; i += 4)
            if (!APPS[i + 1].equalsIgnoreCase(asking))
                found.add(json("appid", APPS[i], "appname", APPS[i + 1], "bundleid", APPS[i + 2], "description", APPS[i + 3],
                        "downloadurl", "market://details?id=" + APPS[i + 2], "iconurl", "http://promo.example/icons/" + APPS[i + 2] + ".png"));
        return "{\"error\":\"ok\",\"data\":[" + String.join(",", found) + "]}";
    }

    User user(String id) {
        try {
            return users.get(Integer.parseInt(id.trim()));
        } catch (Exception e) {
            return null;
        }
    }

    User byEmail(String email) {
        for (User u : users.values())
            if (u.email.equalsIgnoreCase(email == null ? "" : email.trim()))
                return u;
        return null;
    }

    static String pair(User a, User b) {
        return Math.min(a.id, b.id) + ":" + Math.max(a.id, b.id);
    }

    static String gmtNow() {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("GMT"));
        return f.format(new Date());
    }

    // ---- Google web services ----

    String directions(Map<String, String> q) {
        if (get(q, "origin").isEmpty() || get(q, "destination").isEmpty())
            return "{\"status\":\"INVALID_REQUEST\",\"routes\":[]}";
        List<double[]> points = new ArrayList<>();
        for (String p : (q.get("origin") + "|" + get(q, "waypoints").replace("optimize:true", "") + "|" + q.get("destination")).split("\\|")) {
            if (p.isEmpty())
                continue;
            if (point(p) == null)
                return "{\"status\":\"NOT_FOUND\",\"routes\":[]}";
            points.add(point(p));
        }
        Double speed = SPEED.get(q.containsKey("mode") ? q.get("mode") : "driving");
        if (speed == null)
            return "{\"status\":\"ZERO_RESULTS\",\"routes\":[]}";
        StringBuilder legs = new StringBuilder();
        for (int i = 0; i + 1 < points.size(); i++) {
            double[] a = points.get(i), b = points.get(i + 1);
            String direction = compass(a, b), end = address(b);
            StringBuilder steps = new StringBuilder();
            long metres = 0, seconds = 0;
            for (int k = 0, n = 3; k < n; k++) {
                double[] s = between(a, b, k / (double) n), e = between(a, b, (k + 1) / (double) n);
                long m = Math.round(distance(s, e)), t = Math.round(m / speed);
                metres += m;
                seconds += t;
                String text = (k == 0 ? "Head" : "Continue") + " <b>" + direction + "</b>" + (k == n - 1 ? " to <b>" + end + "</b>" : "");
                steps.append(k == 0 ? "" : ",").append("{\"html_instructions\":").append(quote(text))
                        .append(",\"distance\":").append(amount(distanceText(m), m)).append(",\"duration\":").append(amount(durationText(t), t))
                        .append(",\"start_location\":").append(location(s)).append(",\"end_location\":").append(location(e))
                        .append(",\"polyline\":{\"points\":").append(quote(polyline(s, e))).append("},\"travel_mode\":")
                        .append(quote(get(q, "mode").isEmpty() ? "DRIVING" : q.get("mode").toUpperCase())).append("}");
            }
            legs.append(i == 0 ? "" : ",").append("{\"distance\":").append(amount(distanceText(metres), metres))
                    .append(",\"duration\":").append(amount(durationText(seconds), seconds))
                    .append(",\"start_address\":").append(quote(address(a))).append(",\"end_address\":").append(quote(end))
                    .append(",\"start_location\":").append(location(a)).append(",\"end_location\":").append(location(b))
                    .append(",\"steps\":[").append(steps).append("]}");
        }
        return "{\"status\":\"OK\",\"routes\":[{\"summary\":\"straight line\",\"legs\":[" + legs
                + "],\"overview_polyline\":{\"points\":" + quote(polyline(points.toArray(new double[0][]))) + "}}]}";
    }

    String distanceMatrix(Map<String, String> q) {
        if (get(q, "origins").isEmpty() || get(q, "destinations").isEmpty())
            return "{\"status\":\"INVALID_REQUEST\",\"rows\":[]}";
        Double speed = SPEED.get(q.containsKey("mode") ? q.get("mode") : "driving");
        String[] origins = q.get("origins").split("\\|"), destinations = q.get("destinations").split("\\|");
        List<String> rows = new ArrayList<>();
        for (String o : origins) {
            List<String> elements = new ArrayList<>();
            for (String d : destinations) {
                double[] a = point(o), b = point(d);
                long m = a == null || b == null ? 0 : Math.round(distance(a, b));
                elements.add(a == null || b == null ? "{\"status\":\"NOT_FOUND\"}" : speed == null ? "{\"status\":\"ZERO_RESULTS\"}"
                        : "{\"status\":\"OK\",\"distance\":" + amount(distanceText(m), m) + ",\"duration\":"
                        + amount(durationText(Math.round(m / speed)), Math.round(m / speed)) + "}");
            }
            rows.add("{\"elements\":[" + String.join(",", elements) + "]}");
        }
        List<String> from = new ArrayList<>(), to = new ArrayList<>();
        for (String o : origins)
            from.add(quote(point(o) == null ? "" : address(point(o))));
        for (String d : destinations)
            to.add(quote(point(d) == null ? "" : address(point(d))));
        return "{\"status\":\"OK\",\"origin_addresses\":[" + String.join(",", from) + "],\"destination_addresses\":["
                + String.join(",", to) + "],\"rows\":[" + String.join(",", rows) + "]}";
    }

    /** Places of the given types (all without types) within the radius (50 km without one), nearest first, at most 20. */
    String nearby(Map<String, String> q) {
        double[] at = point(get(q, "location"));
        if (at == null)
            return "{\"status\":\"INVALID_REQUEST\",\"html_attributions\":[],\"results\":[]}";
        String types = get(q, "types").isEmpty() ? get(q, "type") : get(q, "types");
        double radius = get(q, "radius").isEmpty() ? 50000 : Double.parseDouble(q.get("radius"));
        List<String[]> found = new ArrayList<>();
        for (String[] p : places) {
            boolean typed = types.isEmpty();
            for (String t : types.split("\\|"))
                typed |= ("," + p[4] + ",").contains("," + t + ",");
            if (typed && distance(at, point(p[2] + "," + p[3])) <= radius)
                found.add(p);
        }
        found.sort((a, b) -> Double.compare(distance(at, point(a[2] + "," + a[3])), distance(at, point(b[2] + "," + b[3]))));
        List<String> results = new ArrayList<>();
        for (String[] p : found.subList(0, Math.min(20, found.size()))) {
            String id = "place" + places.indexOf(p), type = p[4].split(",")[0];
            results.add("{\"geometry\":{\"location\":" + location(point(p[2] + "," + p[3])) + "},\"icon\":"
                    + quote("https://maps.gstatic.com/mapfiles/place_api/icons/" + type + "-71.png") + ",\"name\":" + quote(p[0])
                    + ",\"vicinity\":" + quote(p[1]) + ",\"reference\":" + quote(id) + ",\"place_id\":" + quote(id)
                    + ",\"types\":[" + quote(p[4]).replace(",", "\",\"") + "]}");
        }
        return "{\"status\":\"" + (results.isEmpty() ? "ZERO_RESULTS" : "OK") + "\",\"html_attributions\":[],\"results\":["
                + String.join(",", results) + "]}";
    }

    /** "lat,lng" to {lat, lng}; null when it is not a coordinate pair. */
    static double[] point(String s) {
        try {
            String[] p = s.split(",");
            double lat = Double.parseDouble(p[0].trim()), lng = Double.parseDouble(p[1].trim());
            return p.length == 2 && Math.abs(lat) <= 90 && Math.abs(lng) <= 180 ? new double[]{lat, lng} : null;
        } catch (Exception e) {
            return null;
        }
    }

    /** Haversine distance in metres. */
    static double distance(double[] a, double[] b) {
        double dLat = Math.toRadians(b[0] - a[0]), dLng = Math.toRadians(b[1] - a[1]);
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(a[0])) * Math.cos(Math.toRadians(b[0])) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371000 * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    static double[] between(double[] a, double[] b, double f) {
        return new double[]{a[0] + (b[0] - a[0]) * f, a[1] + (b[1] - a[1]) * f};
    }

    static String compass(double[] a, double[] b) {
        double y = Math.sin(Math.toRadians(b[1] - a[1])) * Math.cos(Math.toRadians(b[0]));
        double x = Math.cos(Math.toRadians(a[0])) * Math.sin(Math.toRadians(b[0]))
                - Math.sin(Math.toRadians(a[0])) * Math.cos(Math.toRadians(b[0])) * Math.cos(Math.toRadians(b[1] - a[1]));
        String[] names = {"north", "northeast", "east", "southeast", "south", "southwest", "west", "northwest"};
        return names[(int) Math.round((Math.toDegrees(Math.atan2(y, x)) + 360) % 360 / 45) % 8];
    }

    static String address(double[] p) {
        return String.format(Locale.ROOT, "%.5f, %.5f", p[0], p[1]);
    }

    static String location(double[] p) {
        return String.format(Locale.ROOT, "{\"lat\":%.6f,\"lng\":%.6f}", p[0], p[1]);
    }

    static String amount(String text, long value) {
        return "{\"text\":" + quote(text) + ",\"value\":" + value + "}";
    }

    static String distanceText(long m) {
        return m < 1000 ? m + " m" : String.format(Locale.ROOT, m < 100000 ? "%.1f km" : "%.0f km", m / 1000.0);
    }

    static String durationText(long seconds) {
        long m = (seconds + 30) / 60, h = m / 60;
        m %= 60;
        return (h > 0 ? h + (h == 1 ? " hour " : " hours ") : "") + m + (m == 1 ? " min" : " mins");
    }

    /** Google's encoded polyline format: deltas of 1e-5 degrees in 5-bit chunks offset by 63. */
    static String polyline(double[]... points) {
        StringBuilder b = new StringBuilder();
        long lastLat = 0, lastLng = 0;
        for (double[] p : points) {
            long lat = Math.round(p[0] * 1e5), lng = Math.round(p[1] * 1e5);
            for (long v : new long[]{lat - lastLat, lng - lastLng}) {
                v = v < 0 ? ~(v << 1) : v << 1;
                for (; v >= 0x20; v >>= 5)
                    b.append((char) ((0x20 | (v & 0x1f)) + 63));
                b.append((char) (v + 63));
            }
            lastLat = lat;
            lastLng = lng;
        }
        return b.toString();
    }

    // ---- forms and JSON ----

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) != -1; )
            out.write(buf, 0, n);
        return out.toByteArray();
    }

    static Map<String, String> form(String s) throws IOException {
        Map<String, String> m = new HashMap<>();
        if (s != null && !s.isEmpty())
            for (String kv : s.split("&")) {
                int i = kv.indexOf('=');
                m.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8"), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
            }
        return m;
    }

    static String get(Map<String, String> m, String key) {
        return m.get(key) == null ? "" : m.get(key);
    }

    /** A JSON object of strings from key, value pairs; a pair with a null key is left out. */
    static String json(String... kv) {
        StringBuilder b = new StringBuilder("{");
        for (int i = 0; i < kv.length; i += 2)
            if (kv[i] != null)
                b.append(b.length() > 1 ? "," : "").append(quote(kv[i])).append(':').append(quote(kv[i + 1] == null ? "" : kv[i + 1]));
        return b.append('}').toString();
    }

    static String quote(String s) {
        StringBuilder b = new StringBuilder("\"");
        for (char c : s.toCharArray())
            b.append(c == '"' || c == '\\' ? "\\" + c : c < 0x20 ? String.format("\\u%04x", (int) c) : String.valueOf(c));
        return b.append('"').toString();
    }

    /** Parses a JSON object (numbers and literals are kept as text); an empty map for no text. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> object(String s) {
        return s == null || s.trim().isEmpty() ? new HashMap<>() : (Map<String, Object>) value(s, new int[]{0});
    }

    static Object value(String s, int[] i) {
        while (Character.isWhitespace(s.charAt(i[0])))
            i[0]++;
        char c = s.charAt(i[0]);
        if (c == '{' || c == '[') {
            Map<String, Object> map = new LinkedHashMap<>();
            List<Object> array = new ArrayList<>();
            i[0]++;
            do {
                while (Character.isWhitespace(s.charAt(i[0])))
                    i[0]++;
                if (s.charAt(i[0]) == '}' || s.charAt(i[0]) == ']')
                    break;
                if (c == '{') {
                    String key = (String) value(s, i);
                    i[0] = s.indexOf(':', i[0]) + 1;
                    map.put(key, value(s, i));
                } else
                    array.add(value(s, i));
                while (Character.isWhitespace(s.charAt(i[0])))
                    i[0]++;
            } while (s.charAt(i[0]++) == ',');
            if (s.charAt(i[0] - 1) != '}' && s.charAt(i[0] - 1) != ']')
                i[0]++;
            return c == '{' ? map : array;
        }
        StringBuilder b = new StringBuilder();
        if (c == '"') {
            for (i[0]++; (c = s.charAt(i[0]++)) != '"'; b.append(c))
                if (c == '\\') {
                    c = s.charAt(i[0]++);
                    if (c == 'u') {
                        c = (char) Integer.parseInt(s.substring(i[0], i[0] + 4), 16);
                        i[0] += 4;
                    } else
                        c = c == 'n' ? '\n' : c == 't' ? '\t' : c == 'r' ? '\r' : c == 'b' ? '\b' : c == 'f' ? '\f' : c;
                }
            return b.toString();
        }
        while (i[0] < s.length() && ",}] \t\r\n".indexOf(s.charAt(i[0])) < 0)
            b.append(s.charAt(i[0]++));
        return b.toString().equals("null") ? null : b.toString();
    }

    static String str(Map<String, Object> m, String key) {
        return m.get(key) == null ? "" : m.get(key).toString();
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> list(Map<String, Object> m, String key) {
        return m.get(key) instanceof List ? (List<Map<String, Object>>) m.get(key) : new ArrayList<>();
    }
}
