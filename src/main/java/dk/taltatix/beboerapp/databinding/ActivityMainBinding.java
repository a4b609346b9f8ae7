/*
 * Turns an inflated activity_main view tree into typed fields: the drawer root, the navigation
 * view and the included app bar, whose toolbar is reached as appbar.toolbar. Both inflate
 * overloads end in bind, which fills the fields or throws on the first view it cannot find. Once a
 * binding exists, every field is non-null.
 */
package dk.taltatix.beboerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.navigation.NavigationView;

import dk.taltatix.beboerapp.R;

/**
 * Holds the views of the activity_main layout, looked up by ID in bind().
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final AppBarMainBinding appbar;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final NavigationView navView;

  /**
   * rootView and drawerLayout are passed the same object by bind, so either can be used to open or
   * close the drawer.
   */
  private ActivityMainBinding(@NonNull DrawerLayout rootView, @NonNull AppBarMainBinding appbar,
      @NonNull DrawerLayout drawerLayout, @NonNull NavigationView navView) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.drawerLayout = drawerLayout;
    this.navView = navView;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no layout params from a container and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view as the layout's own root, so bind
    // receives the drawer and not the parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on a missing view, leaving its id in "id" for the error.
    int id;
    missingId: {
      id = R.id.appbar;
      View appbarView = ViewBindings.findChildViewById(rootView, id);
      if (appbarView == null) {
        break missingId;
      }
      // AppBarMainBinding.bind throws its own NullPointerException if the toolbar inside the
      // include is missing.
      AppBarMainBinding appbar = AppBarMainBinding.bind(appbarView);

      // The root view itself serves as drawerLayout.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.nav_view;
      // A view with this id that is not a NavigationView fails the assignment with
      // ClassCastException.
      NavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      return new ActivityMainBinding((DrawerLayout) rootView, appbar, drawerLayout, navView);
    }
    // getResourceName gives the id's full resource name, so the message names the missing view and
    // not a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
