package com.evsanor.pressreader.android.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.evsanor.pressreader.android.R;
import com.evsanor.pressreader.android.core.RouterFragment;
import com.evsanor.pressreader.android.navigation.NavigationController;

import io.reactivex.disposables.CompositeDisposable;

/**
 * A screen that is shown as a dialog (tablets) or added to a {@link RouterFragment} like any
 * other screen (phones), and can hand a result to the fragment that opened it.
 */
public class BaseDialogFragment extends DialogFragment {

    @Nullable
    private Fragment targetBaseFragment;

    @Nullable
    private ProgressDialog progressDialog;

    /** The screen's subscriptions, disposed with it. */
    protected final CompositeDisposable subscription = new CompositeDisposable();

    @NonNull
    public Bundle getArgs() {
        Bundle args = getArguments();
        return args != null ? args : new Bundle();
    }

    public void setTargetBaseFragment(@Nullable Fragment target) {
        targetBaseFragment = target;
    }

    @Nullable
    public RouterFragment getRouterFragment() {
        Fragment parent = getParentFragment();
        return parent instanceof RouterFragment ? (RouterFragment) parent : null;
    }

    @Nullable
    public RouterFragment getDialogRouter() {
        return NavigationController.getDialogRouter(getActivity());
    }

    /** Closes the dialog, or removes the screen from its router. */
    public void finish() {
        if (getShowsDialog() || getRouterFragment() == null) {
            dismissAllowingStateLoss();
        } else {
            FragmentTransaction transaction = getParentFragmentManager().beginTransaction().remove(this);
            if (isStateSaved()) transaction.commitAllowingStateLoss(); else transaction.commitNow();
        }
    }

    /**
     * Closes and, when opened for a result, hands the result with the request code of the
     * arguments to the target.
     */
    public void dismissWithResult(int resultCode, @Nullable Intent data) {
        int requestCode = getArgs().getInt(NavigationController.REQUEST_FOR_RESULT_REQUEST_CODE, -1);
        Fragment target = targetBaseFragment;
        finish();
        if (requestCode != -1 && target != null) {
            target.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void showProgressDialog(@Nullable String message) {
        hideProgressDialog();
        progressDialog = ProgressDialog.show(requireContext(), "", message != null ? message : getString(R.string.dlg_processing), true, false);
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

    @Override
    public void onDestroy() {
        subscription.clear();
        super.onDestroy();
    }
}
