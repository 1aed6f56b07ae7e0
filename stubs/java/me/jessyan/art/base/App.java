// Stand-in for the MVPArt framework (me.jessyan.art, not served): what the Application offers the
// framework. The app's MyApplication implements it.
package me.jessyan.art.base;

import android.support.annotation.NonNull;

import me.jessyan.art.di.component.AppComponent;

public interface App {

    @NonNull
    AppComponent appComponent();
}
