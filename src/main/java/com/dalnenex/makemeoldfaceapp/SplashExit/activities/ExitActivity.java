/*
 * Shows Globals.exitAppList through SecondApplistAdapter and hands the user's choice back to the
 * activity that started it for a result.
 */
package com.dalnenex.makemeoldfaceapp.SplashExit.activities;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalnenex.makemeoldfaceapp.R;
import com.dalnenex.makemeoldfaceapp.SplashExit.Global.Globals;
import com.dalnenex.makemeoldfaceapp.SplashExit.adapter.SecondApplistAdapter;

/**
 * Opened by Back on the splash screen: shows the exit list. Yes returns RESULT_OK, No returns
 * without it.
 */
public class ExitActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.s_activity_exit);

        RecyclerView rvExitApps = findViewById(R.id.rv_exit_apps);
        rvExitApps.setLayoutManager(new LinearLayoutManager(this));
        // The adapter keeps whatever list object Globals.exitAppList refers to right now, so a
        // later reassignment of that field does not reach this screen.
        rvExitApps.setAdapter(new SecondApplistAdapter(this, Globals.exitAppList));
    }

    /**
     * Any view other than btn_yes finishes with the default result, RESULT_CANCELED, which the
     * splash screen treats as No.
     */
    public void onClick(View v) {
        if (v.getId() == R.id.btn_yes)
            setResult(RESULT_OK);
        finish();
    }
}
