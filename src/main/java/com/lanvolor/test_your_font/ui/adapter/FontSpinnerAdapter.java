/*
 * Both the closed spinner and its drop-down rows are restyled per font: the base class inflates or
 * recycles a platform TextView row, then showFont overwrites that row's text and typeface for the
 * item at that position.
 */
package com.lanvolor.test_your_font.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.lanvolor.test_your_font.model.Font;

import java.util.List;

/**
 * Lists the fonts in the spinner. Each row shows the font's file name set in that font.
 */
public class FontSpinnerAdapter extends ArrayAdapter<Font> {

    public FontSpinnerAdapter(Context context, List<Font> fonts) {
        super(context, android.R.layout.simple_spinner_item, fonts);
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return showFont(position, super.getView(position, convertView, parent));
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return showFont(position, super.getDropDownView(position, convertView, parent));
    }

    /**
     * The cast relies on both platform row layouts being a single TextView, and the typeface is
     * set on every call because a recycled row still carries the font of the item it showed
     * before.
     */
    private View showFont(int position, View view) {
        Font font = getItem(position);
        TextView textView = (TextView) view;
        textView.setText(font.getName());
        textView.setTypeface(font.getTypeface());
        return view;
    }
}
