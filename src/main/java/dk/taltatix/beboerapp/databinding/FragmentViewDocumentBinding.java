/*
 * Binds the RelativeLayout-rooted layout fragment_view_document to four child views: a WebView, an
 * empty-state text, a PDFView and a ContentLoadingProgressBar. Both inflate methods lead into
 * bind, which looks the views up in that order. It throws a NullPointerException naming the first
 * missing id, so a returned binding always holds all four.
 */
package dk.taltatix.beboerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.barteksc.pdfviewer.PDFView;

import dk.taltatix.beboerapp.R;

public final class FragmentViewDocumentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final WebView economyContent;

  @NonNull
  public final TextView empty;

  @NonNull
  public final PDFView pdfView;

  @NonNull
  public final ContentLoadingProgressBar progress;

  private FragmentViewDocumentBinding(@NonNull RelativeLayout rootView,
      @NonNull WebView economyContent, @NonNull TextView empty, @NonNull PDFView pdfView,
      @NonNull ContentLoadingProgressBar progress) {
    this.rootView = rootView;
    this.economyContent = economyContent;
    this.empty = empty;
    this.pdfView = pdfView;
    this.progress = progress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentViewDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentViewDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the RelativeLayout the cast in bind
    // expects; when attaching is requested, addView does it.
    View root = inflater.inflate(R.layout.fragment_view_document, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentViewDocumentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.economy_content;
      WebView economyContent = ViewBindings.findChildViewById(rootView, id);
      if (economyContent == null) {
        break missingId;
      }

      id = R.id.empty;
      TextView empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.pdf_view;
      PDFView pdfView = ViewBindings.findChildViewById(rootView, id);
      if (pdfView == null) {
        break missingId;
      }

      // progress is found under the platform id android.R.id.progress, so a missing one is
      // reported as "Missing required view with ID: android:id/progress" rather than under the app
      // package.
      id = android.R.id.progress;
      ContentLoadingProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      return new FragmentViewDocumentBinding((RelativeLayout) rootView, economyContent, empty,
          pdfView, progress);
    }
    // Every path into this line leaves id set to one of the four looked-up ids, so getResourceName
    // always receives a defined resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
