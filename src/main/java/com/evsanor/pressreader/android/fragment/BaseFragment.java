package com.evsanor.pressreader.android.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.evsanor.pressreader.android.BaseActivity;
import com.evsanor.pressreader.android.R;
import com.evsanor.pressreader.android.core.RouterFragment;
import com.evsanor.pressreader.android.di.ServiceLocator;
import com.evsanor.pressreader.android.navigation.NavigationBarController;
import com.evsanor.pressreader.android.navigation.NavigationController;

/**
 * A screen of a {@link RouterFragment}: it reaches its own router and the activity's main and
 * dialog routers, handles back and up, and can hand a result to the fragment that opened it.
 */
public class BaseFragment extends Fragment {

    @Nullable
    private Fragment targetBaseFragment;

    @Nullable
    private ProgressDialog progressDialog;

    @NonNull
    public Bundle getArgs() {
        Bundle args = getArguments();
        return args != null ? args : new Bundle();
    }

    /** The title the toolbar shows for this screen. */
    public String getTitle() {
        return "";
    }

    /** True when this screen consumed the back press. */
    public boolean handleBack() {
        return false;
    }

    public void onNavigateUp() {
        finish();
    }

    /** The router this screen was added to. */
    @Nullable
    public RouterFragment getRouterFragment() {
        Fragment parent = getParentFragment();
        return parent instanceof RouterFragment ? (RouterFragment) parent : null;
    }

    @Nullable
    public RouterFragment getMainRouter() {
        return NavigationController.getMainRouter(getActivity());
    }

    @Nullable
    public RouterFragment getDialogRouter() {
        return NavigationController.getDialogRouter(getActivity());
    }

    @Nullable
    public BaseActivity getActivityAsBase() {
        Activity activity = getActivity();
        return activity instanceof BaseActivity ? (BaseActivity) activity : null;
    }

    public NavigationController getPageController() {
        return ServiceLocator.getInstance().getNavigationController();
    }

    public NavigationBarController getNavController() {
        return ServiceLocator.getInstance().getNavBarController();
    }

    /** True once the screen is being removed or its activity is gone or finishing. */
    public boolean isFinishing() {
        Activity activity = getActivity();
        return isRemoving() || activity == null || activity.isFinishing();
    }

    /** The fragment that gets this screen's result from {@link #popBackStack(int, Intent)}. */
    public void setTargetBaseFragment(@Nullable Fragment target) {
        targetBaseFragment = target;
    }

    /** Removes this screen from its router. */
    public void finish() {
        if (getRouterFragment() != null) {
            FragmentTransaction transaction = getParentFragmentManager().beginTransaction().remove(this);
            if (isStateSaved()) transaction.commitAllowingStateLoss(); else transaction.commitNow();
        }
    }

    /**
     * Removes this screen and, when it was opened for a result, hands the result with the request
     * code of its arguments to its target, or else to the screen now on top of the router.
     */
    public void popBackStack(int resultCode, @Nullable Intent data) {
        int requestCode = getArgs().getInt(NavigationController.REQUEST_FOR_RESULT_REQUEST_CODE, -1);
        RouterFragment router = getRouterFragment();
        finish();
        Fragment target = targetBaseFragment != null ? targetBaseFragment : router != null ? router.getTopBaseFragment() : null;
        if (requestCode != -1 && target != null) {
            target.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void showProgressDialog() {
        hideProgressDialog();
        progressDialog = ProgressDialog.show(requireContext(), "", getString(R.string.dlg_processing), true, false);
    }

    public void hideProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public void onDestroyView() {
        hideProgressDialog();
        super.onDestroyView();
    }
}
