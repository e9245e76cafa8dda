/*
 * Hosts the user-flow pages as fragments in a single container, with no toolbar and no login
 * requirement. showFragment swaps the current page for a new one with slide animations and a
 * back-stack entry. popFragment and the back key both end in clearStaleFragments, which pops one
 * extra entry when a VerifyFragment is first in the fragment list. It then finishes the activity
 * once no fragments remain.
 */
package com.ralnorio.master.user;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.WindowManager;

import com.ralnorio.base.BaseActivity;
import com.ralnorio.master.R;
import com.ralnorio.master.user.fragment.VerifyFragment;

import java.util.List;

/**
 * Base activity for the login and verification pages, hosting fragments in a container.
 */
public class BaseUserActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.dialog_container;
    }

    @Override
    public boolean isToolbarVisible() {
        return false;
    }

    @Override
    public boolean isLoginRequired() {
        return false;
    }

    @Override
    protected void initContent() {
        super.initContent();
        // Assigns the flags field rather than OR-ing into it, so the window keeps only split-touch
        // and dim-behind from this attributes object.
        getWindow().getAttributes().flags = WindowManager.LayoutParams.FLAG_SPLIT_TOUCH | WindowManager.LayoutParams.FLAG_DIM_BEHIND;
    }


    public void showFragment(Fragment f) {
        replaceFragment(f, true);
    }

    /**
     * The back-stack entry has no name (null), so each pop reverses exactly one replace and plays
     * the last two animations, sliding in from the left and out to the right.
     */
    public void replaceFragment(Fragment f, boolean addToBackStack) {
        FragmentTransaction t = getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.fragment_slide_in_from_right, R.anim.fragment_slide_out_to_left,
                        R.anim.fragment_slide_in_from_left, R.anim.fragment_slide_out_to_right)
                .replace(R.id.container, f);
        if (addToBackStack) {
            t.addToBackStack(null);
        }
        t.commit();
    }

    public void popFragment() {
        getSupportFragmentManager().popBackStackImmediate();
        // Popping immediately, rather than scheduling it, lets clearStaleFragments see the
        // fragment list as it is after the pop.
        clearStaleFragments();
    }

    private void clearStaleFragments() {
        //处理验证逻辑的fragment出栈事件，兼容验证逻辑内的返回逻辑
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments != null && fragments.size() > 0 && fragments.get(0) instanceof VerifyFragment) {
            getSupportFragmentManager().popBackStackImmediate();
        }
        List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
        // An empty or null list means the last page was just popped, so the activity closes
        // instead of showing a blank container.
        if (fragmentList == null || fragmentList.size() < 1) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // super pops one back-stack entry, or finishes if none is left; the same cleanup then runs
        // as in popFragment.
        super.onBackPressed();
        clearStaleFragments();
    }
}
