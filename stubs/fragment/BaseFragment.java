// Stand-in for androidx.fragment.app.Fragment under the member names the dialog fragments call
// (readable and R8 short forms, d0.s_2); hands on to the served Fragment.
package fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

public class BaseFragment extends Fragment {
    /** Set by z() and D() overrides, as Fragment's own callbacks set its called flag. */
    public boolean M;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return onCreateView(inflater, container);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return y(inflater, container);
    }

    public View y(LayoutInflater inflater, ViewGroup container) {
        return super.onCreateView(inflater, container, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        onViewCreated(view);
    }

    public void onViewCreated(View view) {
        H(view);
    }

    public void H(View view) {
        super.onViewCreated(view, null);
    }

    /** Fragment's own onDestroyView runs only once z() has set the called flag. */
    @Override
    public void onDestroyView() {
        M = false;
        z();
        // If z() leaves M false, Fragment's own onDestroyView is skipped quietly here, whereas
        // Fragment throws SuperNotCalledException when super is not called.
        if (M) {
            super.onDestroyView();
        }
    }

    public void z() {
        M = true;
    }

    @Override
    public void onResume() {
        M = false;
        D();
        if (M) {
            super.onResume();
        }
    }

    public void D() {
        M = true;
    }

    public final Context M() {
        return requireContext();
    }

    public final Context m() {
        return getContext();
    }

    public final FragmentActivity L() {
        return requireActivity();
    }

    public final LifecycleOwner p() {
        return getViewLifecycleOwner();
    }

    public final void P(Intent intent) {
        startActivity(intent);
    }

    public final <I, O> ActivityResultLauncher<I> K(ActivityResultContract<I, O> contract, ActivityResultCallback<O> callback) {
        return registerForActivityResult(contract, callback);
    }
}
