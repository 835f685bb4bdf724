/*
 * Turns one model's item file into a map from category to its items, in the order that
 * JSONObject.keys() yields them; the LinkedHashMap keeps that order. The whole stream is read into
 * memory and closed before parsing. A missing key or wrong type for "id", "icon", "textures" or a
 * piece field fails the whole file. The caller's lock fixes isLock per item from its index and its
 * category's size.
 */
package com.android.dress.library.multi.parser;

import com.android.dress.library.multi.bean.DressItemInfoWrapper;
import com.android.dress.library.multi.lock.Lock;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads a model's item file: an object of categories, each an array of items
 * {@code {"id", "icon", "default", "textures": [{"path", "x", "y", "z"}]}}. The lock decides
 * which items start locked.
 */
public class JSONParser {

	public Map<String, List<DressItemInfoWrapper>> parse(InputStream in, Lock lock) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		// Copies the stream in 4096-byte chunks until read reports no more bytes.
		for (int n; (n = in.read(buf)) > 0;) {
			bytes.write(buf, 0, n);
		}
		in.close();
		Map<String, List<DressItemInfoWrapper>> map = new LinkedHashMap<String, List<DressItemInfoWrapper>>();
		try {
			JSONObject root = new JSONObject(bytes.toString("UTF-8"));
			for (Iterator<String> keys = root.keys(); keys.hasNext();) {
				String category = keys.next();
				JSONArray items = root.getJSONArray(category);
				List<DressItemInfoWrapper> infos = new ArrayList<DressItemInfoWrapper>();
				for (int i = 0; i < items.length(); i++) {
					JSONObject o = items.getJSONObject(i);
					DressItemInfoWrapper info = new DressItemInfoWrapper();
					info.id = o.getInt("id");
					info.icon = o.getString("icon");
					info.category = category;
					// A missing "default" reads as false.
					info.isDefault = o.optBoolean("default");
					// A null lock leaves every item unlocked. With Lock_HalfAndHalf and 5 items,
					// (5+1)/2 = 3, so indexes 3 and 4 start locked.
					info.isLock = lock != null && lock.isLock(i, items.length());
					info.textures = new ArrayList<DressItemInfoWrapper.Piece>();
					JSONArray pieces = o.getJSONArray("textures");
					for (int j = 0; j < pieces.length(); j++) {
						JSONObject p = pieces.getJSONObject(j);
						DressItemInfoWrapper.Piece piece = new DressItemInfoWrapper.Piece();
						piece.path = p.getString("path");
						// Coordinates are read as doubles and narrowed to float.
						piece.x = (float) p.getDouble("x");
						piece.y = (float) p.getDouble("y");
						piece.z = p.getInt("z");
						info.textures.add(piece);
					}
					infos.add(info);
				}
				map.put(category, infos);
			}
		} catch (JSONException e) {
			// Every JSON error surfaces as an IOException, with the JSONException as its cause.
			throw new IOException("bad item file", e);
		}
		return map;
	}
}
