// Stand-in for com.yanzhenjie.fragment.CompatActivity (library com.yanzhenjie:fragment, which the served
// Album 2.0.2 builds on and which is not served): an AppCompatActivity that shows NoFragments one over
// another in the container fragmentLayoutId() names, hands a fragment's result back to the fragment
// that started it, and steps back through them.
package com.yanzhenjie.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

public abstract class CompatActivity extends AppCompatActivity {

    /** The container the fragments are shown in. */
    protected abstract int fragmentLayoutId();

    @SuppressWarnings("unchecked")
    public final <T extends NoFragment> T fragment(Class<T> fragmentClass, Bundle arguments) {
        return (T) Fragment.instantiate(this, fragmentClass.getName(), arguments);
    }

    public final void startFragment(NoFragment fragment) {
        startFragmentForResult(null, fragment, -1);
    }

    void startFragmentForResult(NoFragment from, NoFragment fragment, int requestCode) {
        fragment.from = from;
        fragment.requestCode = requestCode;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (from != null) {
            transaction.hide(from);
        }
        transaction.add(fragmentLayoutId(), fragment);
        transaction.addToBackStack(fragment.getClass().getName());
        transaction.commit();
    }

    /** Closes the fragment: the one below shows again and hears its result; the last one closes the screen. */
    void finishFragment(NoFragment fragment) {
        FragmentManager manager = getSupportFragmentManager();
        if (manager.getBackStackEntryCount() <= 1) {
            finish();
            return;
        }
        manager.popBackStackImmediate();
        if (fragment.from != null && fragment.requestCode >= 0) {
            fragment.from.onFragmentResult(fragment.requestCode, fragment.resultCode, fragment.result);
        }
    }

    /** Back closes the top fragment when there is one below it; false when only one is left. */
    public boolean onBackStackFragment() {
        FragmentManager manager = getSupportFragmentManager();
        if (manager.getBackStackEntryCount() <= 1) {
            return false;
        }
        Fragment top = manager.findFragmentById(fragmentLayoutId());
        if (top instanceof NoFragment) {
            finishFragment((NoFragment) top);
        } else {
            manager.popBackStackImmediate();
        }
        return true;
    }
}
