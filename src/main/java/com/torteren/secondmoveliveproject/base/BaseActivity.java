package com.torteren.secondmoveliveproject.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.torteren.secondmoveliveproject.SqlitUtils.sqlitbean.DaoManager;
import com.torteren.secondmoveliveproject.SqlitUtils.sqlitbean.UserDataBean;

import java.util.List;

/** A screen that knows the logged-in user and can show a loading dialog. */
public class BaseActivity extends AppCompatActivity {

    public UserDataBean userDataBean;
    private Dialog loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loaded after super.onCreate, so subclasses can read userDataBean once their own onCreate
        // has called super.
        userDataBean = loadUser(this);
    }

    /** The logged-in user saved on the device (an empty one when none is). */
    public static UserDataBean loadUser(Context context) {
        List<UserDataBean> users = DaoManager.getInstance(context, "USER_DATA_BEAN").getUserDataBeanDao().loadAll();
        // Only the first saved row counts; with none, an empty bean stands in so callers get a
        // bean rather than null.
        return users.isEmpty() ? new UserDataBean() : users.get(0);
    }

    public void showLoading() {
        // One dialog is made on first use and reused, so repeated calls show the same one rather
        // than stacking new ones.
        if (loading == null) {
            loading = new Dialog(this);
            loading.setContentView(new ProgressBar(this));
        }
        loading.show();
    }

    public void hideLoading() {
        if (loading != null) loading.dismiss();
    }
}
