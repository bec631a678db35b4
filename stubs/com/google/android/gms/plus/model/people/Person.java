/*
 * Stand-in for Google Play services' Google+ Person (Google+ is a sign-in service that cannot be
 * reached here): a profile read from the account's fields.
 */
package com.google.android.gms.plus.model.people;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class Person {
    public interface Gender {
        int MALE = 0;
        int FEMALE = 1;
        int OTHER = 2;
    }

    public interface PlacesLived {
        boolean isPrimary();

        String getValue();
    }

    public static final class Name {
        private final Map<String, String> fields;

        Name(Map<String, String> fields) {
            this.fields = fields;
        }

        public boolean hasGivenName() {
            return fields.containsKey("first_name");
        }

        public String getGivenName() {
            return fields.get("first_name");
        }

        public boolean hasFamilyName() {
            return fields.containsKey("last_name");
        }

        public String getFamilyName() {
            return fields.get("last_name");
        }

        public boolean hasMiddleName() {
            return fields.containsKey("middle_name");
        }

        public String getMiddleName() {
            return fields.get("middle_name");
        }
    }

    public static final class Image {
        private final String url;

        Image(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }
    }

    private final Map<String, String> fields;

    public Person(Map<String, String> fields) {
        this.fields = fields;
    }

    public Name getName() {
        return new Name(fields);
    }

    public boolean hasDisplayName() {
        return fields.containsKey("name");
    }

    public String getDisplayName() {
        return fields.get("name");
    }

    public boolean hasNickname() {
        return fields.containsKey("nickname");
    }

    public String getNickname() {
        return fields.get("nickname");
    }

    public boolean hasGender() {
        return fields.containsKey("gender");
    }

    public int getGender() {
        String gender = fields.get("gender");
        return "female".equalsIgnoreCase(gender) ? Gender.FEMALE
                : "male".equalsIgnoreCase(gender) ? Gender.MALE : Gender.OTHER;
    }

    public boolean hasCurrentLocation() {
        return fields.containsKey("location");
    }

    public String getCurrentLocation() {
        return fields.get("location");
    }

    /** The account's fields name no places lived. */
    public boolean hasPlacesLived() {
        return false;
    }

    public List<PlacesLived> getPlacesLived() {
        return Collections.emptyList();
    }

    public Image getImage() {
        return new Image(fields.get("picture"));
    }
}
