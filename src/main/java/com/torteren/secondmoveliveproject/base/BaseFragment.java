/*
 * Base for screens built from one layout: onCreateView inflates the layout the subclass names,
 * binds its views with ButterKnife and reads the saved user. The framework then calls
 * onViewCreated, which runs initView before initData, so both can use the bound views and
 * userDataBean. onDestroyView releases the bindings. hideLoading passes the call on to a
 * BaseActivity host.
 */
package com.torteren.secondmoveliveproject.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.torteren.secondmoveliveproject.SqlitUtils.sqlitbean.UserDataBean;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/** A fragment whose layout is bound with ButterKnife; it knows the logged-in user. */
public abstract class BaseFragment extends Fragment {

    public UserDataBean userDataBean;
    private Unbinder unbinder;

    public abstract void initView();

    public abstract void initData();

    public abstract int getLayoutId();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        // Kept so that onDestroyView can release the bindings; onDestroyView reads it without a
        // null check, so it relies on this line having run first.
        unbinder = ButterKnife.bind(this, view);
        userDataBean = BaseActivity.loadUser(requireContext());
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
    }

    /** Hides the host's loading dialog. */
    public void hideLoading() {
        // Does nothing when the fragment is detached (getActivity() is null, so instanceof is
        // false) or when the host is some other activity.
        if (getActivity() instanceof BaseActivity) ((BaseActivity) getActivity()).hideLoading();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
