/*
 * Fixes the order of screen setup: the content view is set before binding so the views exist, and
 * binding happens before onViewCreated so a subclass sees its bound fields filled.
 */
package soldetra.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import butterknife.ButterKnife;

/**
 * Base of the live, replay and offline screens: sets the layout of getLayoutId, binds its views,
 * then hands over to onViewCreated.
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        onViewCreated();
    }

    protected abstract int getLayoutId();

    protected abstract void onViewCreated();

    /**
     * Toasts from any thread.
     */
    public void toastOnUiThread(final String msg) {
        // A Toast has to be created on the UI thread; runOnUiThread posts the runnable there, or
        // runs it at once when already on that thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(BaseActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
