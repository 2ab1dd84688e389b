/*
 * Wires a BotanyActivity's views to its fields and to its click handler. bind looks up each view
 * by id in the source and casts it into the matching field. For the fin, copy and empty views it
 * also installs a listener that forwards to onViewClicked, while the content view only gets its
 * field. unbind nulls all four fields but leaves the listeners attached to the views.
 */
package com.example.magicapplication.Activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.magicapplication.R;

public class BotanyActivity$$ViewBinder<T extends BotanyActivity> implements ButterKnife.ViewBinder<T>{
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source){
        View view;
        // findRequiredView fails with this description when the id is absent from the layout, so
        // all four views must exist in it.
        view=finder.findRequiredView(source, R.id.id_botany_fin,
                "field 'mIdBotanyFin' and method 'onViewClicked'");
        target.mIdBotanyFin=finder.castView(view, R.id.id_botany_fin,
                "field 'mIdBotanyFin'");
        // DebouncingOnClickListener ignores further clicks until its re-enable has run on the main
        // thread, so a rapid double tap reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View p1){
                target.onViewClicked(p1);
            }
        });
        view=finder.findRequiredView(source, R.id.id_botany_copy,
                "field 'mIdBotanyCopy' and method 'onViewClicked'");
        target.mIdBotanyCopy=finder.castView(view, R.id.id_botany_copy,
                "field 'mIdBotanyCopy'");
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View p1){
                target.onViewClicked(p1);
            }
        });
        view=finder.findRequiredView(source, R.id.id_botany_empty,
                "field 'mIdBotanyEmpty' and method 'onViewClicked'");
        target.mIdBotanyEmpty=finder.castView(view, R.id.id_botany_empty,
                "field 'mIdBotanyEmpty'");
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View p1){
                target.onViewClicked(p1);
            }
        });
        // This is a field binding only: the content view is display text and gets no listener.
        view=finder.findRequiredView(source, R.id.id_botany_content,
                "field 'mIdBotanyContent'");
        target.mIdBotanyContent=finder.castView(view, R.id.id_botany_content,
                "field 'mIdBotanyContent'");
    }

    @Override
    public void unbind(T target){
        target.mIdBotanyFin=null;
        target.mIdBotanyCopy=null;
        target.mIdBotanyEmpty=null;
        target.mIdBotanyContent=null;
    }
}
