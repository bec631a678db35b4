package com.belrarix.gpsconnect.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.ListView;

import com.belrarix.gpsconnect.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class FriendsListActivity extends AppCompatActivity {

    ListView lv_friendsList;
    ProgressDialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friends_list);

        lv_friendsList = (ListView) findViewById(R.id.lv_myfriendsList);
    }

    /**
     * Returns "Now" for an active friend, otherwise the time from updateTime to the server sysDate
     * as days, hours or minutes "before". Returns null when sysDate is null, a date fails to
     * parse, or the gap is under one minute or negative.
     */
    public String friendLoginStatus(boolean active, String updateTime) {
        String loginStatus = null;
        if (active) {
            loginStatus = "Now";
        } else {
            // Both sysDate and updateTime must match this pattern; a mismatch throws
            // ParseException and the result stays null.
            SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date sDate = new Date(), uDate = new Date();
            try {
                if (StandardRouteActivity.mapObject.sysDate == null) {
                } else {
                    sDate = sd.parse(StandardRouteActivity.mapObject.sysDate);
                    uDate = sd.parse(updateTime);
                    long difference = sDate.getTime() - uDate.getTime();
                    Log.v("dates", " sdate : " + sDate + ", udate : " + uDate + ", diff : " + difference + ", sysdate" + StandardRouteActivity.mapObject.sysDate + ", serdate" + updateTime);
                    // Example: a difference of 90,000,000 ms gives 1 day (86,400,000 ms), a
                    // remainder of 3,600,000 ms gives 1 hour and 0 minutes, so the result is "1d
                    // 1h  before".
                    long daysDiff = difference / (1000 * 60 * 60 * 24);
                    // daysDiff is a long, so the day product is done in long arithmetic and cannot
                    // overflow int here.
                    long hourdiff = (difference - (1000 * 60 * 60 * 24 * daysDiff)) / (1000 * 60 * 60);
                    long minutesdiff = (difference - ((1000 * 60 * 60 * 24 * daysDiff)) - (1000 * 60 * 60 * hourdiff)) / (1000 * 60);
                    int day = (int) daysDiff;
                    int hour = (int) hourdiff;
                    int minutes = (int) minutesdiff;
                    // Past 100 days the exact count is dropped and a fixed label is shown.
                    if (day > 100) {
                        loginStatus = " > 100d" + " before";
                    } else if (day > 0) {
                        loginStatus = day + "d" + "  " + (hour > 0 ? hour + "h" : "") + "  before";
                    } else {
                        if (hour > 0) {
                            loginStatus = hour + "h" + "  " + (minutes > 0 ? minutes + "m" : "") + "  before";
                        } else if (minutes > 0) {
                            loginStatus = minutes + "m" + "  before";
                        }
                    }
                }
            } catch (ParseException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return loginStatus;
    }


    public void showProgressDialog(String message) {
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setMessage(message);
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
    }

    public void dismissProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }
}
