/*
 * WebViewClient for the translation page. onPageStarted raises the load flag for every page, and
 * onPageFinished lowers it for translation pages; it then either records the current word in
 * history or jumps to an anchor. shouldOverrideUrlLoading sends the custom schemes dict, sound,
 * link, info, image, table, mailto and http to translation, playback, image viewing or external
 * intents. The link and info schemes leave a pending anchor in WindowTranslate.anchor for the next
 * finished page to use.
 */
package com.evrivo.mondadori.global.italian_german;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.net.URLDecoder;
import java.util.List;

final class TranslateWebViewClient extends WebViewClient
{
	final WindowTranslate translate;

	TranslateWebViewClient(WindowTranslate translate)
	{
		this.translate = translate;
	}

	private void setPendingAnchor(String label)
	{
		translate.anchor = label;
	}
	
	/**
	 * Handles links inside a translation: the current position goes into history before the new
	 * link is shown, and the controls update between those two steps.
	 */
	private void showTranslation(String link, boolean otherDirection, int sense) //from a link inside the translation
	{
		translate.prepareNavigation();

		translate.history.savePosition(translate.position);
		translate.updateControls();
		translate.translation.showLink(link, sense, otherDirection);
	}
	
	@Override
	public final void onPageFinished(WebView view, String url)
	{
		if (url.startsWith("fake:/translation"))
		{
			if (translate.loadListener != null)
				translate.loadListener.clearFlag();
			
			WordItem at = ClientState.getCurrentWord();
			boolean sameWord = (translate.anchor != null);
			// With no pending anchor, a missing word, a word without a link, or ignoreLink set,
			// the page just stays as loaded, and the word joins history only when position is 0.
			if (!sameWord && (at == null || !at.hasLink() || translate.ignoreLink))
			{
				if (at != null && translate.position == 0)
					translate.history.addWord(at);
			}
			else
			{
				// A pending anchor from a link or info click becomes the word's link; without one,
				// the word's own link becomes the anchor and onAnchorLoaded runs.
				if (translate.anchor != null)
					at.setLink(translate.anchor);
				else
				{
					translate.anchor = at.getLink();
					translate.onAnchorLoaded();
				}
				// Reloads with the anchor as fragment to jump to it, then clears anchor so a later
				// finished page does not take it as pending.
				translate.webView.loadUrl("fake:/translation#" + translate.anchor);
				translate.anchor = null;
			}
		}
	}
	
	@Override
	public final void onPageStarted(WebView view, String url, Bitmap favicon)
	{
		
		super.onPageStarted(view, url, favicon);
		if (translate.loadListener != null)
			translate.loadListener.setFlag();
	}
	
	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url)
	{
		Uri uri = Uri.parse(url);
		String scheme = uri.getScheme();
        boolean handled = false;
        
        // Every scheme except table counts as a link click, including schemes that none of the
        // branches below handle.
        if (!scheme.equals("table"))
        	WindowTranslate.onLinkClicked();
        	
        List<String> args = uri.getPathSegments();
        int sense = 0;
        try
        {
           	// The first path segment is the entry number; if missing or not a number it
           	// stays 0.
           	sense = Integer.parseInt(args.get(0));
        }
        catch (Exception e)
        {
           	
        }
    	
        if (scheme.equals("dict"))
		{
			String query = uri.getQueryParameter("lang");
			boolean otherDirection = false; 
			// Only lang=1 selects the other direction; any other value keeps false.
			if (query != null && (Integer.valueOf(query) == 1))
				otherDirection = query.equals(String.valueOf(1));
			// The fragment holds the URL-encoded link text, decoded with the platform default
			// charset.
			String link = URLDecoder.decode(uri.getFragment());
			showTranslation(link, otherDirection, sense);
			handled = true;
		}
		else if (scheme.equals("sound"))
		{
			String query = uri.getQueryParameter("id");
			// For example, sound:/3?id=7 plays sound 7 for sense 3; the id must parse as an
			// integer.
			translate.translation.playSound(sense, Integer.valueOf(query).intValue(), null);
			handled = true;
		}
		else if (scheme.equals("link"))
		{
			String label = uri.getQueryParameter("label");
			setPendingAnchor(label);
			String link = URLDecoder.decode(uri.getFragment());
			showTranslation(link, false, sense);
			handled = true;
		}
		else if (scheme.equals("info"))
		{
			String label = uri.getQueryParameter("label");
			setPendingAnchor(label);
			translate.updateControls();
			// Passes the fragment as it is, without the URL decoding that dict and link apply.
			translate.translation.showInfo(sense, uri.getFragment());
			handled = true;
		}
		else if (scheme.equals("image"))
		{
   			Intent intent = new Intent(translate.activity, WebImage.class);
   			intent.putExtra("tag", "img");
   			intent.putExtra("url", new Uri.Builder().scheme("http").encodedAuthority(uri.getAuthority()).encodedPath(uri.getPath()).build().toString());				
   			translate.activity.startActivity(intent);
   			handled = true;
		}
		else if (scheme.equals("table"))
		{
   			Intent intent = new Intent(translate.activity, WebImage.class);
   			intent.putExtra("tag", "table");
   			// Drops the leading slash of the path, so table:/t1 passes "t1".
   			intent.putExtra("url", uri.getPath().substring(1));				
   			translate.activity.startActivity(intent);
   			handled = true;
		}
		else if (scheme.equals("mailto"))
		{
			Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
			translate.activity.startActivity(intent);
			handled = true;
		}
		else if (scheme.equals("http"))
		{
			// An http link whose authority is exactly "Registration" opens the registration dialog
			// instead of a browser.
			if (uri.getAuthority().equals("Registration"))
			{
				DialogUtils utils = DialogUtils.getInstance();
				utils.setContext(translate.activity);
				utils.show();
			}
			else
				WindowBuy.openUrl(translate.activity, url);
			handled = true;
		}
		
		// Unknown schemes return false, so the WebView loads them itself.
		return handled;
	}
}
