/*
 * Lets the user pick one of two payment methods and report the choice when they confirm. The two
 * checkboxes act as a single-choice group through singleCheck, and payMethod tracks the current
 * pick. Confirm posts an EventBusEntry carrying a label, the key "pagMethod" and the method code
 * to the default EventBus, then closes the popup.
 */
package com.obravex.widget.dialog;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.CheckBox;
import android.widget.TextView;

import com.obravex.R;
import com.obravex.entry.EventBusEntry;
import com.obravex.entry.PayEventEntry;

import de.greenrobot.event.EventBus;

import razerdp.basepopup.BasePopupWindow;

public class SelectPayMethodDialog extends BasePopupWindow implements View.OnClickListener {
    private CheckBox mWX;
    private CheckBox mAli;
    private TextView mConfirm;
    private Activity context;
    /**
     * Starts as PAY_TYPE_ALI, so confirming without tapping either box posts that method.
     */
    private int payMethod = PayEventEntry.PAY_TYPE_ALI;

    public SelectPayMethodDialog(Activity context) {
        super(context);
        this.context = context;
        mAli = (CheckBox) findViewById(R.id.dialog_select_pay_method_ali);
        mWX = (CheckBox) findViewById(R.id.dialog_select_pay_method_wx);
        mConfirm = (TextView) findViewById(R.id.dialog_select_pay_method_confirm);

        // Taps on the two boxes only change the selection and leave the popup open; only confirm
        // closes it.
        mAli.setOnClickListener(this);
        mWX.setOnClickListener(this);
        mConfirm.setOnClickListener(this);
    }


    @Override
    protected Animation initShowAnimation() {
        return getTranslateAnimation(500, 20, 300);
    }

    @Override
    public View getClickToDismissView() {
        return getPopupWindowView();
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.select_pay_method);
    }

    @Override
    public View initAnimaView() {
        return findViewById(R.id.select_pay_method_layout);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.dialog_select_pay_method_ali:
                singleCheck(mAli);
                payMethod = PayEventEntry.PAY_TYPE_ALI;
                break;
            case R.id.dialog_select_pay_method_wx:
                singleCheck(mWX);
                payMethod = PayEventEntry.PAY_TYPE_WE_CHAT;
                break;
            case R.id.dialog_select_pay_method_confirm:
                // Any payMethod value other than PAY_TYPE_ALI takes the else branch and is posted
                // under the second label.
                if (payMethod == PayEventEntry.PAY_TYPE_ALI){
                    EventBus.getDefault().post(new EventBusEntry("支付宝", "pagMethod",payMethod));
                }
                else{
                    EventBus.getDefault().post(new EventBusEntry("微信", "pagMethod",payMethod));

                }
                // Dismisses only after the event is posted, so subscribers get the choice even as
                // the popup closes.
                dismiss();
                break;
        }
    }

    /**
     * Unchecks both boxes and then checks the tapped one, so exactly one stays checked. A tap on
     * an already checked box toggles it off, and this method re-checks it.
     */
    private void singleCheck(CheckBox tagBox){
        mWX.setChecked(false);
        mAli.setChecked(false);
        tagBox.setChecked(true);
    }
}
