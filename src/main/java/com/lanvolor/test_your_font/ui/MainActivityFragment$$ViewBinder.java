/*
 * Binds the fragment's annotated view fields to views in its inflated layout, and clears them
 * again. bind looks up each id in the source view with findRequiredView, which fails with the
 * quoted field description if the id is absent, then castView converts the view to the field's
 * declared type before assigning it. unbind sets every field it assigned back to null. The
 * fragment starts both through ButterKnife: bind in onCreateView and unbind in onDestroyView.
 */
package com.lanvolor.test_your_font.ui;

import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanvolor.test_your_font.R;

/**
 * Generic over subclasses of the fragment, so one binder serves any of them; it reaches the fields
 * directly, which is why those fields are package-private rather than private.
 */
public class MainActivityFragment$$ViewBinder<T extends com.lanvolor.test_your_font.ui.MainActivityFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * The source is the root view the fragment passes to ButterKnife.bind; all 17 lookups search
   * inside it.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each field takes two steps: find the view by id or fail naming the field, then cast it; a
    // missing or wrongly typed view stops binding at that field.
    view = finder.findRequiredView(source, R.id.display4, "field 'display4View'");
    target.display4View = finder.castView(view, R.id.display4, "field 'display4View'");
    view = finder.findRequiredView(source, R.id.headline, "field 'headlineView'");
    target.headlineView = finder.castView(view, R.id.headline, "field 'headlineView'");
    view = finder.findRequiredView(source, R.id.display3, "field 'display3'");
    target.display3 = finder.castView(view, R.id.display3, "field 'display3'");
    view = finder.findRequiredView(source, R.id.display2, "field 'display2'");
    target.display2 = finder.castView(view, R.id.display2, "field 'display2'");
    view = finder.findRequiredView(source, R.id.display1, "field 'display1'");
    target.display1 = finder.castView(view, R.id.display1, "field 'display1'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.subhead, "field 'subhead'");
    target.subhead = finder.castView(view, R.id.subhead, "field 'subhead'");
    view = finder.findRequiredView(source, R.id.body2, "field 'body2'");
    target.body2 = finder.castView(view, R.id.body2, "field 'body2'");
    view = finder.findRequiredView(source, R.id.body1, "field 'body1'");
    target.body1 = finder.castView(view, R.id.body1, "field 'body1'");
    view = finder.findRequiredView(source, R.id.caption, "field 'caption'");
    target.caption = finder.castView(view, R.id.caption, "field 'caption'");
    view = finder.findRequiredView(source, R.id.button, "field 'button'");
    target.button = finder.castView(view, R.id.button, "field 'button'");
    view = finder.findRequiredView(source, R.id.spinner, "field 'spinner'");
    target.spinner = finder.castView(view, R.id.spinner, "field 'spinner'");
    view = finder.findRequiredView(source, R.id.collapsing_toolbar, "field 'collapsingToolbarLayout'");
    target.collapsingToolbarLayout = finder.castView(view, R.id.collapsing_toolbar, "field 'collapsingToolbarLayout'");
    view = finder.findRequiredView(source, R.id.raised_button, "field 'raisedButton'");
    target.raisedButton = finder.castView(view, R.id.raised_button, "field 'raisedButton'");
    view = finder.findRequiredView(source, R.id.flat_button, "field 'flatButton'");
    target.flatButton = finder.castView(view, R.id.flat_button, "field 'flatButton'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.fab, "field 'mFab'");
    target.mFab = finder.castView(view, R.id.fab, "field 'mFab'");
  }

  /**
   * Nulls the same 17 fields that bind set, so the fragment holds no views once its view is
   * destroyed; a field added to bind also needs a line here.
   */
  @Override public void unbind(T target) {
    target.display4View = null;
    target.headlineView = null;
    target.display3 = null;
    target.display2 = null;
    target.display1 = null;
    target.title = null;
    target.subhead = null;
    target.body2 = null;
    target.body1 = null;
    target.caption = null;
    target.button = null;
    target.spinner = null;
    target.collapsingToolbarLayout = null;
    target.raisedButton = null;
    target.flatButton = null;
    target.toolbar = null;
    target.mFab = null;
  }
}
