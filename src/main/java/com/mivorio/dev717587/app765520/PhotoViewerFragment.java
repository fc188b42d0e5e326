/*
 * Shows one photo page: a zoomable PhotoView filled from a shared drawable cache, plus a sliding
 * panel with a title and an HTML caption. newInstance packs the page data into the arguments
 * Bundle so the system can recreate the fragment, onCreate unpacks it, and onCreateView builds the
 * view. Caption visibility flows through setCaptionVisible and saved state under one key.
 */
package com.mivorio.dev717587.app765520;

import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class PhotoViewerFragment extends Fragment
{
	String fileName;

	/**
	 * Also replaces the static drawableProvider, so the most recent call sets the cache for every
	 * instance.
	 */
	static PhotoViewerFragment newInstance
	(
		String fileName, String title, String caption, boolean captionInitiallyVisible,
		PhotoDrawableCache photoCache
	)
	{
		PhotoViewerFragment f = new PhotoViewerFragment();
		Bundle args = new Bundle();
		args.putString("filename", fileName);
		args.putString("title", title);
		args.putString("caption", caption);
		// Key shared with onCreate, onCreateView and onSaveInstanceState; every use must spell it
		// identically or saved visibility is lost.
		args.putBoolean("initial_caption_visibiliity", captionInitiallyVisible);

		f.setArguments(args);
		drawableProvider = photoCache;
		return f;

	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// Without arguments, missing.png, empty texts and a visible caption are used.
		fileName = getArguments() != null ? getArguments().getString("filename") : "missing.png";
		title = getArguments() != null ? getArguments().getString("title") : "";
		caption = getArguments() != null ? getArguments().getString("caption") : "";
		captionVisible = getArguments() != null ? getArguments().getBoolean("initial_caption_visibiliity") : true;
		if(savedInstanceState != null)
			captionVisible = savedInstanceState.getBoolean("initial_caption_visibiliity", captionVisible);

		// The panel can show only when the title or the caption is non-empty.
		hasCaption = (!title.equals("")) || (!caption.equals(""));
	}

	PhotoView photoView = null;

	private boolean downloadAllowed = !DeviceFeatures.isDownloadBlocked();
	private boolean contextMenuEnabled = true; 

	// Shared by all fragment instances
	private static PhotoDrawableCache drawableProvider = null;

	private String title = "";
	private String caption = "";
	private boolean hasCaption = false;
	private boolean captionVisible = true;
	private boolean pendingPanelUpdate = false;

	/**
	 * Stores the flag even without a view, and onCreateView applies it later; with a view, the
	 * panel shows only if captionVisible and hasCaption are both true, animated unless immediate.
	 */
	public final void setCaptionVisible(boolean value, boolean immediate)
	{
		captionVisible = value;
		View mainView = this.getView();
		if(mainView != null)
		{
			pendingPanelUpdate = false;
			SlidingPanel panel = (SlidingPanel)mainView.findViewById(R.id.textHolder);
			if(panel != null)
				panel.setPanelVisible(captionVisible && hasCaption, immediate);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup	container, Bundle savedInstanceState)
	{
		View result = null;

		if (inflater != null)
			result = inflater.inflate(R.layout.fragment_photo_viewer, container, false);

		if (result != null)
		{
			photoView = (PhotoView)result.findViewById(R.id.photo);
			photoView.setBackgroundDrawable(null);
			photoView.setImageDrawable(null);
			photoView.setOnMatrixChangeListener
			(
				new PhotoViewAttacher.OnMatrixChangedListener()
				{
					@Override
					public final void onMatrixChanged(RectF rect)
					{
						// The pager may take edge drags only at scale 1.0; at 2.0 drags pan the
						// image instead of turning the page.
						if(photoView != null)
							photoView.setAllowParentInterceptOnEdge(photoView.getScale() == 1.0f);
					}
				}
			);
			ThumbnailLoadTask loadTask = new ThumbnailLoadTask(photoView, fileName);
			// The tag marks the view as waiting for this file; it is cleared below when the cache
			// already has the drawable.
			photoView.setTag(fileName);

			BitmapDrawable drawable = null;
			if (drawableProvider != null)
				drawable = drawableProvider.getDrawable(fileName, loadTask);
			if(drawable != null)
			{
				photoView.setImageDrawable(drawable);
				photoView.setTag(null); // drawable is already available
			}

			// contextMenuEnabled starts true and is never reassigned, so the menu is registered
			// whatever downloadAllowed holds.
			if(downloadAllowed || contextMenuEnabled)
			{
				this.registerForContextMenu(result);
				photoView.setOnLongClickListener
				(
					new View.OnLongClickListener()
					{
						@Override
						public final boolean onLongClick(View v)
						{
							getActivity().openContextMenu(v);
							return true;
						}
					}
				);
			}

			TextView titleView = (TextView)result.findViewById(R.id.title);
			if(titleView != null)
				titleView.setText(title);

			TextView captionView = (TextView)result.findViewById(R.id.caption);
			// Caption text is parsed as HTML, title text is shown as is.
			if(captionView != null)
				captionView.setText(Html.fromHtml(caption));

			if(savedInstanceState != null)
				captionVisible = savedInstanceState.getBoolean("initial_caption_visibiliity", captionVisible);

			SlidingPanel panel = (SlidingPanel)result.findViewById(R.id.textHolder);

			// Applied without animation when the view is built.
			if(panel != null)
				panel.setPanelVisible
				(
					captionVisible && hasCaption,
					false
				);
		}
		return result;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onStart()
	{
		super.onStart();
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		if(outState != null)
			outState.putBoolean("initial_caption_visibiliity", captionVisible);
	}

	@Override
	public void onDestroyView()
	{
		if (photoView != null)
		{
			// Drops the drawables so the fragment no longer holds the image; nulling photoView
			// makes the matrix listener and PhotoViewPager see no view.
			photoView.setImageDrawable(null);
			photoView.setBackgroundDrawable(null);
			photoView = null;
		}
		super.onDestroyView();
	}
}
