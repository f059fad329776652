/*
 * Shows a popup of five share targets and reports the chosen one through EventBus. Each target's
 * click posts an EventBusEntry with a distinct code string under the key "share_type". Any
 * registered tap then closes the popup, and a tap on its root view closes it too. A subscriber
 * elsewhere has to map each code to a target.
 */
package com.obravex.widget.dialog;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.obravex.R;
import com.obravex.entry.EventBusEntry;

import de.greenrobot.event.EventBus;

import razerdp.basepopup.BasePopupWindow;

public class ShareUMDialog extends BasePopupWindow implements View.OnClickListener {
    private ImageView mWechat;
    private ImageView mWXcircle;
    private ImageView mSina;
    private ImageView mQQ;
    private ImageView mQZone;

    public ShareUMDialog(Activity context) {
        super(context);
        mWechat = (ImageView) findViewById(R.id.dialog_share_wechat);
        mWXcircle = (ImageView) findViewById(R.id.dialog_share_wxcircle);
        mSina = (ImageView) findViewById(R.id.dialog_share_sina);
        mQQ = (ImageView) findViewById(R.id.dialog_share_qq);
        mQZone = (ImageView) findViewById(R.id.dialog_share_qzone);
        // Called after all five lookups, because initView registers listeners on those fields and
        // needs them assigned first.
        initView();
    }

    /**
     * Sends clicks from every share icon to this class's onClick.
     */
    private void initView(){
        setViewClickListener(this, mWechat);
        setViewClickListener(this, mWXcircle);
        setViewClickListener(this, mSina);
        setViewClickListener(this, mQQ);
        setViewClickListener(this, mQZone);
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
        return createPopupById(R.layout.dialog_share);
    }

    @Override
    public View initAnimaView() {
        return findViewById(R.id.dialog_share_layout);
    }

    @Override
    public void onClick(View v) {
        // The codes "1" to "5" follow the order wechat, wxcircle, sina, qq, qzone. Reordering the
        // cases or the codes changes what subscribers receive for each icon.
        switch (v.getId()){
        case R.id.dialog_share_wechat:
            EventBus.getDefault().post(new EventBusEntry("1", "share_type"));
            break;
        case R.id.dialog_share_wxcircle:
            EventBus.getDefault().post(new EventBusEntry("2", "share_type"));
            break;
        case R.id.dialog_share_sina:
            EventBus.getDefault().post(new EventBusEntry("3", "share_type"));
            break;
        case R.id.dialog_share_qq:
            EventBus.getDefault().post(new EventBusEntry("4", "share_type"));
            break;
        case R.id.dialog_share_qzone:
            EventBus.getDefault().post(new EventBusEntry("5", "share_type"));
            break;
        }
        // Closes the popup after every click that reaches onClick, including any id with no
        // matching case.
        dismiss();
    }
}
