/*
 * Gives typed access to the views of the fragment_economy_laundryconsumption layout, whose root is
 * a LinearLayout. inflate builds the view tree and hands it to bind, or a caller passes an already
 * inflated tree to bind directly. bind resolves forty-three child views by id in a fixed order and
 * stores each in a final public field; getRoot returns the root itself. The first child not found
 * stops binding with an exception naming its id, so a binding either holds every view or is never
 * created. Two of the ids come from the platform's android.R rather than the app's R.
 */
package dk.taltatix.beboerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.taltatix.beboerapp.R;

/**
 * The fields are final and set only in the private constructor, so each keeps pointing at the same
 * view for as long as the binding exists.
 */
public final class FragmentEconomyLaundryconsumptionBinding implements ViewBinding {
  /**
   * Not looked up by id: it is the view passed to bind, cast to LinearLayout, and the only view
   * exposed through getRoot rather than a public field.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The binding has twelve LinearLayout fields named after the months, from jan to dec. Each is
   * paired with a TextView field of the same name plus Text, bound from the id with an _text
   * suffix (apr_text here). Each of these is a separate required lookup in bind.
   */
  @NonNull
  public final LinearLayout apr;

  @NonNull
  public final TextView aprText;

  @NonNull
  public final LinearLayout aug;

  @NonNull
  public final TextView augText;

  /**
   * Declared as RelativeLayout, so the view with id barchart must be one. Every field's declared
   * class is enforced the same way when bind assigns the lookup result.
   */
  @NonNull
  public final RelativeLayout barchart;

  @NonNull
  public final LinearLayout bars;

  @NonNull
  public final LinearLayout dec;

  @NonNull
  public final TextView decText;

  @NonNull
  public final LinearLayout empty;

  @NonNull
  public final ImageView emptyIcon;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final LinearLayout feb;

  @NonNull
  public final TextView febText;

  @NonNull
  public final LinearLayout jan;

  @NonNull
  public final TextView janText;

  @NonNull
  public final LinearLayout jul;

  @NonNull
  public final TextView julText;

  @NonNull
  public final LinearLayout jun;

  @NonNull
  public final TextView junText;

  /**
   * Resolved through the platform id android.R.id.list and typed RecyclerView. The view carrying
   * that id must be a RecyclerView, not some other list view.
   */
  @NonNull
  public final RecyclerView list;

  @NonNull
  public final LinearLayout mar;

  @NonNull
  public final TextView marText;

  @NonNull
  public final LinearLayout may;

  @NonNull
  public final TextView mayText;

  @NonNull
  public final LinearLayout monthFooter;

  @NonNull
  public final TextView monthHeader;

  @NonNull
  public final ImageView nextYear;

  @NonNull
  public final LinearLayout nov;

  @NonNull
  public final TextView novText;

  @NonNull
  public final LinearLayout oct;

  @NonNull
  public final TextView octText;

  /**
   * Bound from the id p0_layout; p100Layout below likewise comes from p100_layout.
   */
  @NonNull
  public final LinearLayout p0Layout;

  @NonNull
  public final LinearLayout p100Layout;

  @NonNull
  public final ImageView prevYear;

  /**
   * procent0, procent25, procent50, procent75 and procent100 are five TextView fields. Each is
   * bound from its own id, with an underscore before the number, such as procent_25.
   */
  @NonNull
  public final TextView procent0;

  @NonNull
  public final TextView procent100;

  @NonNull
  public final TextView procent25;

  @NonNull
  public final TextView procent50;

  @NonNull
  public final TextView procent75;

  /**
   * Found beneath the root like any other child, so it sits inside the LinearLayout root rather
   * than being the root itself.
   */
  @NonNull
  public final SwipeRefreshLayout refreshView;

  @NonNull
  public final LinearLayout sep;

  @NonNull
  public final TextView sepText;

  @NonNull
  public final TextView year;

  /**
   * Private; only bind calls it, and only after every lookup returned non-null, so no field is
   * ever null. Many adjacent parameters share a type, so the argument order in bind must match
   * this list exactly; a swapped pair would still compile but would put the wrong view in a field.
   */
  private FragmentEconomyLaundryconsumptionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout apr, @NonNull TextView aprText, @NonNull LinearLayout aug,
      @NonNull TextView augText, @NonNull RelativeLayout barchart, @NonNull LinearLayout bars,
      @NonNull LinearLayout dec, @NonNull TextView decText, @NonNull LinearLayout empty,
      @NonNull ImageView emptyIcon, @NonNull TextView emptyText, @NonNull LinearLayout feb,
      @NonNull TextView febText, @NonNull LinearLayout jan, @NonNull TextView janText,
      @NonNull LinearLayout jul, @NonNull TextView julText, @NonNull LinearLayout jun,
      @NonNull TextView junText, @NonNull RecyclerView list, @NonNull LinearLayout mar,
      @NonNull TextView marText, @NonNull LinearLayout may, @NonNull TextView mayText,
      @NonNull LinearLayout monthFooter, @NonNull TextView monthHeader,
      @NonNull ImageView nextYear, @NonNull LinearLayout nov, @NonNull TextView novText,
      @NonNull LinearLayout oct, @NonNull TextView octText, @NonNull LinearLayout p0Layout,
      @NonNull LinearLayout p100Layout, @NonNull ImageView prevYear, @NonNull TextView procent0,
      @NonNull TextView procent100, @NonNull TextView procent25, @NonNull TextView procent50,
      @NonNull TextView procent75, @NonNull SwipeRefreshLayout refreshView,
      @NonNull LinearLayout sep, @NonNull TextView sepText, @NonNull TextView year) {
    this.rootView = rootView;
    this.apr = apr;
    this.aprText = aprText;
    this.aug = aug;
    this.augText = augText;
    this.barchart = barchart;
    this.bars = bars;
    this.dec = dec;
    this.decText = decText;
    this.empty = empty;
    this.emptyIcon = emptyIcon;
    this.emptyText = emptyText;
    this.feb = feb;
    this.febText = febText;
    this.jan = jan;
    this.janText = janText;
    this.jul = jul;
    this.julText = julText;
    this.jun = jun;
    this.junText = junText;
    this.list = list;
    this.mar = mar;
    this.marText = marText;
    this.may = may;
    this.mayText = mayText;
    this.monthFooter = monthFooter;
    this.monthHeader = monthHeader;
    this.nextYear = nextYear;
    this.nov = nov;
    this.novText = novText;
    this.oct = oct;
    this.octText = octText;
    this.p0Layout = p0Layout;
    this.p100Layout = p100Layout;
    this.prevYear = prevYear;
    this.procent0 = procent0;
    this.procent100 = procent100;
    this.procent25 = procent25;
    this.procent50 = procent50;
    this.procent75 = procent75;
    this.refreshView = refreshView;
    this.sep = sep;
    this.sepText = sepText;
    this.year = year;
  }

  /**
   * Returns the LinearLayout the binding was built from, narrowing the ViewBinding return type so
   * callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEconomyLaundryconsumptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root receives no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEconomyLaundryconsumptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // without attaching. Attaching separately below means bind always receives the layout's own
    // root, because attachToRoot true would make inflate return parent.
    View root = inflater.inflate(R.layout.fragment_economy_laundryconsumption, parent, false);
    // attachToParent true requires a non-null parent; otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEconomyLaundryconsumptionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before searching, so a break leaves id naming the first view not
    // found in the order below, and none of the later views are checked. The block is left early
    // only through break; the normal exit is the return at its end.
    missingId: {
      id = R.id.apr;
      LinearLayout apr = ViewBindings.findChildViewById(rootView, id);
      if (apr == null) {
        break missingId;
      }

      id = R.id.apr_text;
      TextView aprText = ViewBindings.findChildViewById(rootView, id);
      if (aprText == null) {
        break missingId;
      }

      id = R.id.aug;
      LinearLayout aug = ViewBindings.findChildViewById(rootView, id);
      if (aug == null) {
        break missingId;
      }

      id = R.id.aug_text;
      TextView augText = ViewBindings.findChildViewById(rootView, id);
      if (augText == null) {
        break missingId;
      }

      id = R.id.barchart;
      RelativeLayout barchart = ViewBindings.findChildViewById(rootView, id);
      if (barchart == null) {
        break missingId;
      }

      id = R.id.bars;
      LinearLayout bars = ViewBindings.findChildViewById(rootView, id);
      if (bars == null) {
        break missingId;
      }

      id = R.id.dec;
      LinearLayout dec = ViewBindings.findChildViewById(rootView, id);
      if (dec == null) {
        break missingId;
      }

      id = R.id.dec_text;
      TextView decText = ViewBindings.findChildViewById(rootView, id);
      if (decText == null) {
        break missingId;
      }

      // Uses android.R.id.empty, a different int from any app id named empty, so a view declared
      // with an app-defined empty id is not found here.
      id = android.R.id.empty;
      LinearLayout empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.empty_icon;
      ImageView emptyIcon = ViewBindings.findChildViewById(rootView, id);
      if (emptyIcon == null) {
        break missingId;
      }

      id = R.id.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.feb;
      LinearLayout feb = ViewBindings.findChildViewById(rootView, id);
      if (feb == null) {
        break missingId;
      }

      id = R.id.feb_text;
      TextView febText = ViewBindings.findChildViewById(rootView, id);
      if (febText == null) {
        break missingId;
      }

      id = R.id.jan;
      LinearLayout jan = ViewBindings.findChildViewById(rootView, id);
      if (jan == null) {
        break missingId;
      }

      id = R.id.jan_text;
      TextView janText = ViewBindings.findChildViewById(rootView, id);
      if (janText == null) {
        break missingId;
      }

      id = R.id.jul;
      LinearLayout jul = ViewBindings.findChildViewById(rootView, id);
      if (jul == null) {
        break missingId;
      }

      id = R.id.jul_text;
      TextView julText = ViewBindings.findChildViewById(rootView, id);
      if (julText == null) {
        break missingId;
      }

      id = R.id.jun;
      LinearLayout jun = ViewBindings.findChildViewById(rootView, id);
      if (jun == null) {
        break missingId;
      }

      id = R.id.jun_text;
      TextView junText = ViewBindings.findChildViewById(rootView, id);
      if (junText == null) {
        break missingId;
      }

      // Same rule as for empty: the platform id android.R.id.list is searched, not an app id.
      id = android.R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.mar;
      LinearLayout mar = ViewBindings.findChildViewById(rootView, id);
      if (mar == null) {
        break missingId;
      }

      id = R.id.mar_text;
      TextView marText = ViewBindings.findChildViewById(rootView, id);
      if (marText == null) {
        break missingId;
      }

      id = R.id.may;
      LinearLayout may = ViewBindings.findChildViewById(rootView, id);
      if (may == null) {
        break missingId;
      }

      id = R.id.may_text;
      TextView mayText = ViewBindings.findChildViewById(rootView, id);
      if (mayText == null) {
        break missingId;
      }

      id = R.id.month_footer;
      LinearLayout monthFooter = ViewBindings.findChildViewById(rootView, id);
      if (monthFooter == null) {
        break missingId;
      }

      id = R.id.month_header;
      TextView monthHeader = ViewBindings.findChildViewById(rootView, id);
      if (monthHeader == null) {
        break missingId;
      }

      id = R.id.next_year;
      ImageView nextYear = ViewBindings.findChildViewById(rootView, id);
      if (nextYear == null) {
        break missingId;
      }

      id = R.id.nov;
      LinearLayout nov = ViewBindings.findChildViewById(rootView, id);
      if (nov == null) {
        break missingId;
      }

      id = R.id.nov_text;
      TextView novText = ViewBindings.findChildViewById(rootView, id);
      if (novText == null) {
        break missingId;
      }

      id = R.id.oct;
      LinearLayout oct = ViewBindings.findChildViewById(rootView, id);
      if (oct == null) {
        break missingId;
      }

      id = R.id.oct_text;
      TextView octText = ViewBindings.findChildViewById(rootView, id);
      if (octText == null) {
        break missingId;
      }

      id = R.id.p0_layout;
      LinearLayout p0Layout = ViewBindings.findChildViewById(rootView, id);
      if (p0Layout == null) {
        break missingId;
      }

      id = R.id.p100_layout;
      LinearLayout p100Layout = ViewBindings.findChildViewById(rootView, id);
      if (p100Layout == null) {
        break missingId;
      }

      id = R.id.prev_year;
      ImageView prevYear = ViewBindings.findChildViewById(rootView, id);
      if (prevYear == null) {
        break missingId;
      }

      id = R.id.procent_0;
      TextView procent0 = ViewBindings.findChildViewById(rootView, id);
      if (procent0 == null) {
        break missingId;
      }

      id = R.id.procent_100;
      TextView procent100 = ViewBindings.findChildViewById(rootView, id);
      if (procent100 == null) {
        break missingId;
      }

      id = R.id.procent_25;
      TextView procent25 = ViewBindings.findChildViewById(rootView, id);
      if (procent25 == null) {
        break missingId;
      }

      id = R.id.procent_50;
      TextView procent50 = ViewBindings.findChildViewById(rootView, id);
      if (procent50 == null) {
        break missingId;
      }

      id = R.id.procent_75;
      TextView procent75 = ViewBindings.findChildViewById(rootView, id);
      if (procent75 == null) {
        break missingId;
      }

      id = R.id.refresh_view;
      // The declared class SwipeRefreshLayout is enforced here, like every lookup, by the
      // assignment from the generic result.
      SwipeRefreshLayout refreshView = ViewBindings.findChildViewById(rootView, id);
      if (refreshView == null) {
        break missingId;
      }

      id = R.id.sep;
      LinearLayout sep = ViewBindings.findChildViewById(rootView, id);
      if (sep == null) {
        break missingId;
      }

      id = R.id.sep_text;
      TextView sepText = ViewBindings.findChildViewById(rootView, id);
      if (sepText == null) {
        break missingId;
      }

      id = R.id.year;
      TextView year = ViewBindings.findChildViewById(rootView, id);
      if (year == null) {
        break missingId;
      }

      // Reached only when all forty-three lookups succeed. The cast assumes the layout's root is a
      // LinearLayout and throws ClassCastException otherwise.
      return new FragmentEconomyLaundryconsumptionBinding((LinearLayout) rootView, apr, aprText,
          aug, augText, barchart, bars, dec, decText, empty, emptyIcon, emptyText, feb, febText,
          jan, janText, jul, julText, jun, junText, list, mar, marText, may, mayText, monthFooter,
          monthHeader, nextYear, nov, novText, oct, octText, p0Layout, p100Layout, prevYear,
          procent0, procent100, procent25, procent50, procent75, refreshView, sep, sepText, year);
    }
    // id still holds the failing lookup's id here. If, say, everything up to procent_25 was found
    // but procent_50 was not, the message ends in id/procent_50. For the two platform ids, the
    // name carries the android package instead of the app's package.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull promise of bind and of both inflate
    // methods.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
