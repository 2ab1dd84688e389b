/*
 * Binds four ExtractActivity views by id and wires three of them to the activity's onViewClicked,
 * leaving the content text view without a listener; unbind clears the same four fields.
 */
package com.example.magicapplication.Activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.magicapplication.R;

public class ExtractActivity$$ViewBinder<T extends ExtractActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from source, so a layout without this view fails
    // at bind time; the quoted text only names the field and method in that error.
    view = finder.findRequiredView(source, R.id.id_extract_fin, "field 'mIdExtractFin' and method 'onViewClicked'");
    target.mIdExtractFin = finder.castView(view, R.id.id_extract_fin, "field 'mIdExtractFin'");
    // DebouncingOnClickListener drops rapid repeat taps before passing the view on, and
    // onViewClicked tells the buttons apart by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_extract_copy, "field 'mIdExtractCopy' and method 'onViewClicked'");
    target.mIdExtractCopy = finder.castView(view, R.id.id_extract_copy, "field 'mIdExtractCopy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_extract_empty, "field 'mIdExtractEmpty' and method 'onViewClicked'");
    target.mIdExtractEmpty = finder.castView(view, R.id.id_extract_empty, "field 'mIdExtractEmpty'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only the field is bound here, with no listener, because this id is not in the activity's
    // OnClick list.
    view = finder.findRequiredView(source, R.id.id_extract_content, "field 'mIdExtractContent'");
    target.mIdExtractContent = finder.castView(view, R.id.id_extract_content, "field 'mIdExtractContent'");
  }

  @Override public void unbind(T target) {
    // Nulling the fields drops the activity's references to its views after unbinding.
    target.mIdExtractFin = null;
    target.mIdExtractCopy = null;
    target.mIdExtractEmpty = null;
    target.mIdExtractContent = null;
  }
}
