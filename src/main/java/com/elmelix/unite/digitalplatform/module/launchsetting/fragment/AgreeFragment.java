/*
 * Shows the rules-agreement screen. It has a title, a list of rule paragraphs built from string
 * resources, and one long bottom button that starts disabled. Each "agreeClickCommand" event flips
 * a local flag and enables or disables that button to match. Pressing the middle button disables
 * it again and asks the view model to commit the rules. Any other event is passed to the host
 * activity as an empty Bundle. bindingViewModel must run before initData, because initData writes
 * to the BottomViewModel that bindingViewModel creates.
 */
package com.elmelix.unite.digitalplatform.module.launchsetting.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elmelix.unite.arch.base.BaseActivity;
import com.elmelix.unite.arch.base.BaseFragment;
import com.elmelix.unite.arch.base.inject.CommonEventEnum;
import com.elmelix.unite.arch.base.inject.VMInject;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.databinding.FragmentAgreeBinding;
import com.elmelix.unite.digitalplatform.module.launchsetting.BottomViewModel;
import com.elmelix.unite.digitalplatform.module.launchsetting.fragment.viewmodel.AgreeFragmentViewModel;

/**
 * 这里是用户同意协议界面
 */
public class AgreeFragment extends BaseFragment<FragmentAgreeBinding> {

    private static final String TAG = AgreeFragment.class.getSimpleName() ;

    @VMInject(lifecycle = true, registerCommonEvent = CommonEventEnum.all)
    public AgreeFragmentViewModel viewModel;

    /**
     * Created in bindingViewModel around the injected view model and bound to the layout; it is
     * null until then, so setTipTitle and setButtonText throw if called earlier.
     */
    private BottomViewModel bottomViewModel ;

    /**
     * 判断按钮点击
     */
    private boolean buttonable = false;

    @Override
    public void initParam() {

    }

    @Override
    public void bindingViewModel() {
        binding.setViewModel(viewModel);
        bottomViewModel = new BottomViewModel(viewModel) ;
        binding.setBottomViewModel( bottomViewModel ) ;
    }

    @Override
    public void initViewObservable() {
    }

    @Override
    public void initData() {
        // setTipTitle also pushes the current flag (false at this point) into btnClickable, so the
        // button starts disabled until the agree toggle fires.
        setTipTitle(getString(R.string.launch_setting_little_assistant),
                getString(R.string.contract_and_agreement));
        // Only the middle text is set; the empty left and right texts match the one-long-button
        // mode chosen in setTipTitle.
        setButtonText("",
                getString(R.string.user_rules_confirm),
                "");
        setContent();
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_agree;
    }

    @Override
    public void initEvent() {

    }

    @Override
    public void eventOccur(Bundle eventMsg) {
        Log.d(TAG, eventMsg.toString()) ;
        // Defaults to "" so a Bundle without a "click" key falls through to the last branch
        // instead of throwing on equals.
        String click = eventMsg.getString("click","") ;
        // Each agree event inverts the flag: false becomes true and enables the button, and a
        // second tap sets it back to false.
        if (click.equals("agreeClickCommand")) {
            if (buttonable){
                buttonable = false;
            }else {
                buttonable = true;
            }
            // Read back through the binding; it is the same object held in bottomViewModel.
            binding.getBottomViewModel().btnClickable.set(buttonable);
        } else if (click.equals("btnMiddleOnClick")) {
            // The button is disabled before committing, while the buttonable flag itself is left
            // unchanged.
            bottomViewModel.btnClickable.set(false) ;
            viewModel.commitRules() ;
        }else {
            ((BaseActivity)getActivity()).eventOccur(new Bundle()) ;
        }
    }

    public void  setTipTitle(String tipTitle, String tipSubTitle) {
        viewModel.setTipTitle(tipTitle,tipSubTitle) ;
        // Syncs the button's enabled state to the current toggle flag.
        bottomViewModel.btnClickable.set(buttonable);
        bottomViewModel.buttonMode.set(BottomViewModel.ButtonMode.ONE_LONG_BUTTON);
    }

    public void setButtonText(String nextSay, String gotitstr, String middleButtonText) {
        bottomViewModel.leftButtonText.set(nextSay);
        bottomViewModel.middleButtonText.set( gotitstr );
        bottomViewModel.rightButtonText.set( middleButtonText );
    }

    /**
     * 给内容赋值
     */
    private void setContent() {
        // Paragraphs in display order (a head, four numbered items and an end); each id becomes
        // one TextView.
        int[] contentIds = new int[]{
                R.string.user_rules_content_head,
                R.string.user_rules_content_num1,
                R.string.user_rules_content_num2,
                R.string.user_rules_content_num3,
                R.string.user_rules_content_num4,
                R.string.user_rules_content_end,

        };
        addContentView(contentIds);
    }

    /**
     * 从string中加载内容
     *
     * @param contentIds 内容
     */
    private void addContentView(int[] contentIds) {
        if (contentIds == null) {
            return;
        }
        // Clears earlier children, so a second call replaces the list instead of appending a
        // duplicate set.
        binding.lytContent.removeAllViews();
        for (int resId : contentIds) {

            String strContentParam = getResources().getString(resId);
            TextView tv = new TextView(getActivity());
            // Resource strings may hold HTML markup, which Html.fromHtml turns into styled text.
            tv.setText(Html.fromHtml(strContentParam));
            tv.setTextColor(getResources().getColor(R.color.user_rules_content_color));
            // The size is given in raw pixels taken from the dimension resource, not in scaled
            // units.
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimensionPixelOffset(R.dimen.x46));
            // Adds the dimension as extra spacing between lines, with a multiplier of 1.0.
            tv.setLineSpacing(getDimensionPixelOffset(R.dimen.x10), 1.0f);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Only a bottom margin, so paragraphs are separated by that gap and nothing else.
            params.setMargins(0, 0, 0, getDimensionPixelOffset(R.dimen.x15));
            tv.setLayoutParams(params);

            binding.lytContent.addView(tv);
        }

    }

    /**
     * Returns 0 when the lookup throws, so the text gets size 0 or no spacing instead of the
     * screen crashing.
     */
    private int getDimensionPixelOffset(int resId) {
        int dimen = 0;
        try {
            dimen = getResources().getDimensionPixelOffset(resId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dimen;
    }

}
