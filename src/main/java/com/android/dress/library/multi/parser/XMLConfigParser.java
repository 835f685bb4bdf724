package com.android.dress.library.multi.parser;

import com.android.dress.library.multi.Globals;
import com.android.dress.library.multi.bean.ModelBean;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads config.xml: each {@code <category name>} in the bottom strip's order into
 * Globals.dressTypes, and each {@code <model name dataType data chooseIMG chooseX chooseY lock>},
 * chooseIMG being "pressed,normal".
 */
public class XMLConfigParser extends DefaultHandler {
	private List<ModelBean> models;

	@Override
	public void startDocument() {
		// Both lists start empty on each parse, so parsing again replaces the categories and the
		// models.
		models = new ArrayList<ModelBean>();
		Globals.dressTypes = new ArrayList<String>();
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) {
		if (qName.equals("category")) {
			// A category with no name attribute adds null.
			Globals.dressTypes.add(attributes.getValue("name"));
		} else if (qName.equals("model")) {
			// "a.png,b.png" splits into {"a.png", "b.png"}. A missing or non-integer chooseX or
			// chooseY throws NumberFormatException. The lock is true only for "true" in any case;
			// an absent value means false.
			models.add(new ModelBean(attributes.getValue("name"), attributes.getValue("dataType"), attributes.getValue("data"),
					attributes.getValue("chooseIMG").split(","), Integer.parseInt(attributes.getValue("chooseX")),
					Integer.parseInt(attributes.getValue("chooseY")), Boolean.parseBoolean(attributes.getValue("lock"))));
		}
	}

	/**
	 * The parser's own list, not a copy.
	 */
	public List<ModelBean> getModels() {
		return models;
	}
}
