/*
 * Downloads one page of a news listing over HTTP, decodes it as GB2312 and pulls entries out of
 * the raw HTML into a two-line ListView. onCreate clamps the requested page, builds the URL and
 * calls downloadPage, which fills the shared pageHtml field. It then either shows an error dialog
 * or calls showNewsList, which reads pageHtml and fills newsLinks in the same order as the list
 * rows. The paging buttons are wired after the download whatever its outcome.
 */
package com.fendetro.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewsListActivity extends Activity {
	/**
	 * Reset to empty at the start of each download and filled only once the body is decoded, so
	 * early failures leave it empty.
	 */
	private String pageHtml = "";
	int currentPage = 1;
	private int firstPage = 1;
	int maxPage = 20;
	private int itemCount = 0;
	/**
	 * Checked only after each chunk arrives, so it bounds the total download time but not a single
	 * blocking read.
	 */
	private int timeoutMillis = 30000; // 30秒超时
	/**
	 * Its length, 64, caps how many entries showNewsList will parse from one page.
	 */
	String[] newsLinks = new String[64];

	/**
	 * Returns 0 on success and -1 when the elapsed time passes timeoutMillis. Returns -2 for a
	 * malformed URL, a FileNotFoundException or a body of 1000 bytes or fewer, and -3 for other
	 * I/O errors.
	 */
	private int downloadPage(String url) {
		long startTime = System.currentTimeMillis();
		pageHtml = "";
		URL parsedUrl;
		try {
			parsedUrl = new URL(url);
		} catch (MalformedURLException e) {
			e.printStackTrace();
			return -2;
		}
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) parsedUrl.openConnection();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// At most 128000 bytes are kept; the Math.min below limits each read to the space left, so
		// any bytes beyond that are dropped rather than overflowing.
		byte[] buffer = new byte[128000];
		byte[] chunk = new byte[2048];
		int bytesRead;
		int totalRead = 0;
		InputStream stream = null;
		try {
			stream = connection.getInputStream();
			// The loop ends when the buffer is full, when read returns 0 or -1, or on timeout.
			while (totalRead < buffer.length
					&& (bytesRead = stream.read(chunk, 0,
							Math.min(chunk.length, buffer.length - totalRead))) > 0) {
				for (int i = 0; i < bytesRead; i++) {
					buffer[totalRead + i] = chunk[i];
				}
				totalRead += bytesRead;
				long elapsed = System.currentTimeMillis() - startTime;
				if (elapsed > timeoutMillis) {
					return -1;
				}
			}
			// Only the bytes actually read are copied, so the unused zero tail of the large buffer
			// is not decoded.
			if (totalRead > 1000) {
				byte[] trimmed = new byte[totalRead];
				for (int i = 0; i < totalRead; i++) {
					trimmed[i] = buffer[i];
				}
				pageHtml = pageHtml + new String(trimmed, "GB2312");
			} else {
				return -2;
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return -2;
		} catch (IOException e) {
			e.printStackTrace();
			return -3;
		} finally {
			if (stream != null) {
				try {
					stream.close();
				} catch (IOException e) {
					e.printStackTrace();
					return -3;
				}
			}
		}
		return 0;
	}

	/**
	 * Finds each entry start marker ">[<a", then steps forward from 21 characters past it, for at
	 * most 1024 characters, through eight landmarks in order. These are the category text between
	 * the next '>' and '<', the source after "p;" up to '<', the link after "f=" up to " t", and
	 * the title after '>' up to "</". Entries where fewer than eight are found are skipped.
	 */
	private void showNewsList() {
		List<Map<String, String>> items = new ArrayList<Map<String, String>>();
		int categoryStart = 0;
		int categoryEnd = 0;
		int sourceStart = 0;
		int sourceEnd = 0;
		int urlStart = 0;
		int urlEnd = 0;
		int titleStart = 0;
		int titleEnd = 0;
		// Stopping 20 characters before the end keeps the charAt(i + 3) lookahead in range;
		// parsing also stops once newsLinks is full.
		for (int i = 0; i < pageHtml.length() - 20
				&& itemCount < newsLinks.length; i++) {
			if (pageHtml.charAt(i + 0) == '>' && pageHtml.charAt(i + 1) == '['
					&& pageHtml.charAt(i + 2) == '<'
					&& pageHtml.charAt(i + 3) == 'a') {
				int marker = 0;
				int offset = 21;
				// The i + offset + 1 bound keeps the two-character lookahead checks inside the
				// string.
				while (offset < 1024 && i + offset + 1 < pageHtml.length()) {
					if (pageHtml.charAt(i + offset) == '>' && marker == 0) {
						categoryStart = i + offset + 1;
						marker++;
					}
					if (pageHtml.charAt(i + offset) == '<' && marker == 1) {
						// End indexes point at the last character before the delimiter, hence the
						// +1 in each substring; for '>' at 100 and '<' at 105, start 101 and end
						// 104 give substring(101, 105).
						categoryEnd = i + offset - 1;
						marker++;
					}
					if (pageHtml.charAt(i + offset + 0) == 'p'
							&& pageHtml.charAt(i + offset + 1) == ';'
							&& marker == 2) {
						sourceStart = i + offset + 2;
						marker++;
					}
					if (pageHtml.charAt(i + offset) == '<' && marker == 3) {
						sourceEnd = i + offset - 1;
						marker++;
					}
					if (pageHtml.charAt(i + offset + 0) == 'f'
							&& pageHtml.charAt(i + offset + 1) == '='
							&& marker == 4) {
						urlStart = i + offset + 2;
						marker++;
					}
					if (pageHtml.charAt(i + offset + 0) == ' '
							&& pageHtml.charAt(i + offset + 1) == 't'
							&& marker == 5) {
						urlEnd = i + offset - 1;
						marker++;
					}
					if (pageHtml.charAt(i + offset) == '>' && marker == 6) {
						titleStart = i + offset + 1;
						marker++;
					}
					if (pageHtml.charAt(i + offset + 0) == '<'
							&& pageHtml.charAt(i + offset + 1) == '/'
							&& marker == 7) {
						titleEnd = i + offset - 1;
						marker++;
						break;
					}
					offset++;
				}
				if (marker < 8)
					continue;
				String displayTitle = pageHtml.substring(titleStart, titleEnd + 1);
				String sourceInfo = "来自【"
						+ pageHtml.substring(categoryStart, categoryEnd + 1) + "】("
						+ pageHtml.substring(sourceStart, sourceEnd + 1) + ")";
				newsLinks[itemCount] = pageHtml
						.substring(urlStart, urlEnd + 1);
				Map<String, String> row = new HashMap<String, String>();
				row.put("Name", displayTitle);
				row.put("Title", sourceInfo);
				items.add(row);
				itemCount++;
				// Jumps past the parsed entry so its inner text is not rescanned for a new marker.
				i = i + offset + 10;
			}
		}
		// "Name" (the title) goes to text1 and "Title" (the category and source line) goes to
		// text2.
		SimpleAdapter adapter = new SimpleAdapter(this, items,
				android.R.layout.simple_list_item_2, new String[] { "Name",
						"Title" }, new int[] { android.R.id.text1,
						android.R.id.text2 });
		ListView listView = (ListView) findViewById(R.id.NewsListView);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new NewsItemClickListener(this));
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.newslist);
		// A missing or non-positive "ListPage" becomes 1, and anything above maxPage becomes 20;
		// for example, 25 shows page 20.
		currentPage = getIntent().getIntExtra("ListPage", 0);
		if (currentPage <= 0)
			currentPage = 1;
		if (currentPage > maxPage)
			currentPage = maxPage;
		String url = "http://www.gostudy.example/asp/ShowNews.asp?page="
				+ currentPage;
		setTitle(getResources().getString(R.string.main_news)
				+ getResources().getString(R.string.sys_no01) + " "
				+ currentPage
				+ getResources().getString(R.string.sys_qipulist21));
		int status = downloadPage(url);
		// Because pageHtml is filled only on the success path, failures other than a timeout leave
		// it empty and reach the second branch. A page of 10000 characters or fewer is also
		// reported as a network error even when status is 0.
		if (status == -1) {
			AlertDialog.Builder dialog = new AlertDialog.Builder(this);
			dialog.setTitle(getResources().getString(R.string.sys_notice));
			dialog.setMessage(getResources()
					.getString(R.string.sys_exception));
			dialog.setPositiveButton("OK", new NewsListExitListener(this));
			dialog.show();
		} else if (pageHtml.length() <= 10000) {
			AlertDialog.Builder dialog = new AlertDialog.Builder(this);
			dialog.setTitle(getResources().getString(R.string.sys_notice));
			dialog.setMessage(getResources().getString(R.string.tom_neterror));
			dialog.setPositiveButton("OK", new NewsListCloseListener2(this));
			dialog.show();
		} else if (status == 0) {
			showNewsList();
		} else {
			AlertDialog.Builder dialog = new AlertDialog.Builder(this);
			dialog.setTitle(getResources().getString(R.string.sys_notice));
			dialog.setMessage(getResources()
					.getString(R.string.sys_errsystem));
			dialog.setPositiveButton("OK", new NewsListCloseListener(this));
			dialog.show();
		}
		Button button = (Button) findViewById(R.id.newslist_begin);
		button.setOnClickListener(new NewsListReloadListener(this));
		button = (Button) findViewById(R.id.newslist_end);
		button.setOnClickListener(new NewsListRefreshListener(this));
		button = (Button) findViewById(R.id.newslist_backone);
		button.setOnClickListener(new NewsListPrevClickListener(this));
		button = (Button) findViewById(R.id.newslist_nextone);
		button.setOnClickListener(new NextPageClickListener(this));
	}
}
