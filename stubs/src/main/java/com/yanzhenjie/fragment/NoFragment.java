// Stand-in for com.yanzhenjie.fragment.NoFragment (library com.yanzhenjie:fragment, not served): a support
// Fragment shown by CompatActivity; it can start another one for a result, set its own result and close,
// and drives the Toolbar of its view (title, home button, menu).
package com.yanzhenjie.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

public class NoFragment extends Fragment {
    NoFragment from;
    int requestCode = -1;
    int resultCode = Activity.RESULT_CANCELED;
    Bundle result;

    private CompatActivity compatActivity() {
        return (CompatActivity) getActivity();
    }

    public final <T extends NoFragment> T fragment(Class<T> fragmentClass, Bundle arguments) {
        return compatActivity().fragment(fragmentClass, arguments);
    }

    public final void startFragmentForResult(NoFragment fragment, int requestCode) {
        compatActivity().startFragmentForResult(this, fragment, requestCode);
    }

    /** The result the fragment that started this one hears when this one closes. */
    public final void setResult(int resultCode) {
        this.resultCode = resultCode;
    }

    public void finish() {
        compatActivity().finishFragment(this);
    }

    /** Called when a fragment this one started for a result closes. */
    public void onFragmentResult(int requestCode, int resultCode, Bundle result) {
    }

    public void setTitle(CharSequence title) {
        Toolbar toolbar = toolbar(getView());
        if (toolbar != null) {
            toolbar.setTitle(title);
        } else {
            getActivity().setTitle(title);
        }
    }

    /** Shows the icon as the Toolbar's home button, which closes this fragment. */
    public void displayHomeAsUpEnabled(int iconResId) {
        Toolbar toolbar = toolbar(getView());
        if (toolbar != null) {
            toolbar.setNavigationIcon(iconResId);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // the fragment's own Toolbar carries the menu it makes in onCreateOptionsMenu
        Toolbar toolbar = toolbar(getView());
        if (toolbar != null) {
            toolbar.getMenu().clear();
            onCreateOptionsMenu(toolbar.getMenu(), getActivity().getMenuInflater());
            toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    return onOptionsItemSelected(item);
                }
            });
        }
    }

    private static Toolbar toolbar(View view) {
        if (view instanceof Toolbar) {
            return (Toolbar) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                Toolbar found = toolbar(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
