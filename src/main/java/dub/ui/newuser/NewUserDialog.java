/*
 * A centered, cancelable dialog shows a promotion's title, tips and an end time taken from a
 * NewUserActiveEntity, and opens the dub activity route when its confirm button is tapped. The
 * constructor builds the window once. showUserInfo then shows the dialog, fills the views and
 * wires the button.
 */
package dub.ui.newuser;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import app.util.DisplayUtils;
import com.torsazo.baselib.Util.TimeUtil;
import com.torsazo.baselib.entity.Activity.NewUserActiveEntity;
import com.torsazo.commonmodule.R;

import com.alibaba.android.arouter.launcher.ARouter;

public class NewUserDialog extends Dialog {

    public NewUserDialog(Context context) {
        super(context);
        initView();
    }

    public final void initView() {
        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.new_user_dialog, null);
        setContentView(dialogView);

        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawableResource(R.drawable.selector_common_dialog_bg);
        WindowManager.LayoutParams lp = window.getAttributes();

        // The 308 by 232 dp size is converted to pixels, so the dialog keeps the same physical
        // size across screen densities.
        lp.width = DisplayUtils.dpToPx(getContext(), 308);
        lp.height = DisplayUtils.dpToPx(getContext(), 232);
        window.setAttributes(lp);
        window.setWindowAnimations(R.style.popupwindow_anim_style);

        setCancelable(true);
    }

    public final void openDubActivity() {
        ARouter.getInstance()
                .build("/dub/DubActivity")
                .navigation();
    }

    public void showUserInfo(NewUserActiveEntity entity) {
        // A call while the dialog is already visible returns early, so the first entity's text
        // stays on screen.
        if (isShowing()) {
            return;
        }
        show();
        Window window = getWindow();
        TextView newUserTitle = window.findViewById(R.id.newUserTitle);
        TextView newUserContent = window.findViewById(R.id.newUserContent);
        TextView newUserValiData = window.findViewById(R.id.newUserValiData);
        View newUserConfirmBtn = window.findViewById(R.id.newUserConfirmBtn);


        newUserTitle.setText(entity.getTitle());
        newUserContent.setText(entity.getTips());
        // The superEndTime stamp is formatted as year-month-day hours:minutes:seconds.
        newUserValiData.setText(TimeUtil.stampToTime(entity.getVipInfoVo().getSuperEndTime(), "yyyy-MM-dd HH:mm:ss"));

        // Tapping confirm only navigates; nothing here dismisses the dialog.
        newUserConfirmBtn.setOnClickListener(view -> {
            openDubActivity();
        });
    }
}
