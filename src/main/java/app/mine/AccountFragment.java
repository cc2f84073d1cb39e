/*
 * Builds the account screen with two rows. One opens a logout confirmation dialog; confirming it
 * clears the login state, routes back to the main screen on its first tab and reports an analytics
 * event. The other opens the account cancellation page hosted in ContainerActivity. createDialog
 * sizes and styles the dialog window, and showLogoutDialog fills the shared common dialog layout
 * with the logout title, content and button text.
 */
package app.mine;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.util.DisplayUtils;
import com.torsazo.commonmodule.View.ContainerActivity;
import com.torsazo.minemodule.R;

import app.login.ui.LoginHelper;
import app.reporting.EventReporter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/mine/AccountFragment")
public class AccountFragment extends Fragment {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_account, container, false);
        view.findViewById(R.id.loginOutItem).setOnClickListener(v -> showLogoutDialog());
        // Passes ContainerActivity a page title string and the route path of the fragment it
        // should host.
        view.findViewById(R.id.cancelAccountItem).setOnClickListener(v -> ContainerActivity.start(getActivity(), "注销账号", "/common/AccountCancelFragment"));
        return view;
    }


    public final void navigateToMain() {
        // The login state is cleared before navigation starts, so the main screen is reached
        // already logged out.
        LoginHelper.logout();
        Postcard postcard = ARouter.getInstance().build("/app/MainActivity2");
        // With CLEAR_TOP, any activities stacked above an existing MainActivity2 instance are
        // closed instead of a second copy being stacked.
        postcard.withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Tab id 0 makes the main screen switch to its first tab.
        postcard.withInt("switchTabId", 0);
        postcard.navigation();
    }

    public Dialog createDialog(View contentView) {
        Dialog dialog = new Dialog(requireContext());
        dialog.setContentView(contentView);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Width is 80% of the display width, truncated by the int cast; for example, a 1080 px
        // display gives 864 px.
        lp.width = (int) (getActivity().getWindowManager().getDefaultDisplay().getWidth() * 0.8);
        // The height is fixed from 179 via DisplayUtils.dpToPx and does not follow the content.
        lp.height = DisplayUtils.dpToPx(getContext(), 179);
        dialogWindow.setAttributes(lp);
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.selector_mine_item_bg));
        return dialog;
    }


    public void showLogoutDialog() {
        // Inflated with no parent, so the layout's root size parameters are dropped and
        // createDialog alone decides the window size.
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.common_dialog_layout, null);
        Dialog dialog = createDialog(contentView);
        // The dialog is shown before its texts and listeners are set; this works because every
        // view is looked up on contentView, which the dialog already displays.
        dialog.show();
        TextView confirm = contentView.findViewById(R.id.confirmBtn);
        confirm.setText(getString(R.string.login_out_confirm));
        contentView.findViewById(R.id.cancelBtn).setOnClickListener(v -> dialog.dismiss());
        // The dialog is dismissed first, then logout and navigation run, and the event is reported
        // last.
        contentView.findViewById(R.id.confirmBtn).setOnClickListener(v -> {
            dialog.dismiss();
            navigateToMain();
            EventReporter.reportEventWithValue("center_account", "name", "退出当前账号");
        });
        TextView title = contentView.findViewById(R.id.dialogTitle);
        title.setText(getString(R.string.login_out_title));
        TextView content = contentView.findViewById(R.id.dialogContent);
        content.setText(getString(R.string.login_out_content));
    }
}
