/*
 * Fragment base class that fixes the order of setup. onCreateView keeps the view returned by
 * createView, and onActivityCreated then calls initView with that same view, followed by initData.
 * Subclasses supply only these three steps.
 */
package com.zalriro.skater.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseFragment extends Fragment {
	/**
	 * Kept so that initView receives the view built in onCreateView.
	 */
	private View rootView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = createView(inflater);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initView(rootView);
		initData();
	}

	protected abstract View createView(LayoutInflater inflater);

	protected abstract void initView(View rootView);

	protected abstract void initData();
}
