/*
 * Binds OperatingSystemActivity's back image and its two layout rows by id and routes a tap on
 * each of the three to onViewClicked; unbind nulls the same three fields.
 */
package com.example.magicapplication.Activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.magicapplication.R;

public class OperatingSystemActivity$$ViewBinder<T extends OperatingSystemActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id throws at bind time, with the quoted field and method names in the error
    // message.
    view = finder.findRequiredView(source, R.id.id_operating_fin, "field 'mIdOperatingFin' and method 'onViewClicked'");
    target.mIdOperatingFin = finder.castView(view, R.id.id_operating_fin, "field 'mIdOperatingFin'");
    // Rapid repeat taps are filtered out before the view reaches onViewClicked, which branches on
    // its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_operating_system, "field 'mIdOperatingSystem' and method 'onViewClicked'");
    target.mIdOperatingSystem = finder.castView(view, R.id.id_operating_system, "field 'mIdOperatingSystem'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_operating_share, "field 'mIdOperatingShare' and method 'onViewClicked'");
    target.mIdOperatingShare = finder.castView(view, R.id.id_operating_share, "field 'mIdOperatingShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    // Clearing these fields after unbind stops the activity from holding on to its views.
    target.mIdOperatingFin = null;
    target.mIdOperatingSystem = null;
    target.mIdOperatingShare = null;
  }
}
