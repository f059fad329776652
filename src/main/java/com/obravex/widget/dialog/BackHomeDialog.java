/*
 * Shows a popup menu of four text entries and routes every entry's click to onClick, which
 * dismisses the popup afterwards. Only the home entry also opens MainActivity; the other three
 * entries just close the popup. Tapping anywhere on the popup's own view also dismisses it.
 */
package com.obravex.widget.dialog;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.obravex.R;
import com.obravex.activity.MainActivity;
import com.obravex.util.ActivityEnterUtil;
import com.obravex.util.SPUtil;

import razerdp.basepopup.BasePopupWindow;

public class BackHomeDialog extends BasePopupWindow implements View.OnClickListener {
    private TextView mMessage;
    private TextView mHome;
    private TextView mMine;
    private TextView mService;


    public BackHomeDialog(Activity context) {
        super(context);
        mMessage = (TextView) findViewById(R.id.dialog_back_home_message);
        mHome = (TextView) findViewById(R.id.dialog_back_home_home);
        mMine = (TextView) findViewById(R.id.dialog_back_home_mine);
        mService = (TextView) findViewById(R.id.dialog_back_home_service);

        // Registering this class as the listener sends clicks on all four entries to onClick
        // below.
        setViewClickListener(this, mMessage);
        setViewClickListener(this, mHome);
        setViewClickListener(this, mMine);
        setViewClickListener(this, mService);
    }


    @Override
    protected Animation initShowAnimation() {
        return getTranslateAnimation(0, 20, 0);
    }

    @Override
    public View getClickToDismissView() {
        // Returning the popup's root view makes a tap anywhere on the popup close it.
        return getPopupWindowView();
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.dialog_back_home);    }

    @Override
    public View initAnimaView() {
        return findViewById(R.id.dialog_back_home_layout);    }

    @Override
    public void onClick(View v) {
        boolean isLogin = (boolean) SPUtil.get(getContext(), "is_login", false);
        // Only the home id has a case, so clicks on message, mine or service skip straight to
        // dismiss.
        switch (v.getId()){
           case R.id.dialog_back_home_home:
               ActivityEnterUtil.startActivityByClassType(getContext(), MainActivity.class, null);
               break;
       }
        // Runs after every click, whether or not the switch matched.
        BackHomeDialog.this.dismiss();

    }

}
