package com.github.barteksc.pdfviewer.listener;

/** Part of the plain PDFView stand-in: told the page count once a PDF is read. */
public interface OnLoadCompleteListener {
  void loadComplete(int nbPages);
}
