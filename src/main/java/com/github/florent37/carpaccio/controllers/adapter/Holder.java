/*
 * A RecyclerView view holder that carries an item object and its position, with an onBind hook
 * that does nothing unless overridden.
 */
package com.github.florent37.carpaccio.controllers.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class Holder extends RecyclerView.ViewHolder {
    protected Object mappedObject;
    protected int position;

    public Holder(View itemView) {
        super(itemView);
    }

    public void onBind(Object object){

    }
}
