package com.cyrelia.dreamwoods.view;

import android.graphics.Color;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import org.xml.sax.Attributes;
import org.xml.sax.XMLReader;

import java.lang.reflect.Field;

/**
 * Handles one custom tag for Html.fromHtml, e.g. <myfont size='36px' color='#FFD77B'>: the
 * enclosed text gets that size in px and that colour. Attributes that cannot be read add nothing.
 */
public class MyHtmlTagHandler implements Html.TagHandler {

    private final String tagName;

    public MyHtmlTagHandler(String tagName) {
        this.tagName = tagName;
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if (!tagName.equalsIgnoreCase(tag)) {
            return;
        }
        int len = output.length();
        if (opening) {
            Mark mark = new Mark(getAttribute(xmlReader, "size"), getAttribute(xmlReader, "color"));
            output.setSpan(mark, len, len, Spanned.SPAN_MARK_MARK);
            return;
        }
        Mark[] marks = output.getSpans(0, len, Mark.class);
        if (marks.length == 0) {
            return;
        }
        Mark mark = marks[marks.length - 1];
        int start = output.getSpanStart(mark);
        output.removeSpan(mark);
        if (start == len) {
            return;
        }
        try {
            if (mark.size != null) {
                int px = Integer.parseInt(mark.size.trim().replace("px", ""));
                output.setSpan(new AbsoluteSizeSpan(px), start, len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (mark.color != null) {
                output.setSpan(new ForegroundColorSpan(Color.parseColor(mark.color.trim())), start, len,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } catch (IllegalArgumentException e) {
            // A malformed size or colour adds no span.
        }
    }

    /**
     * Reads an attribute of the tag being opened from the TagSoup parser behind Html.fromHtml
     * (its element under construction holds the attributes); null when unavailable.
     */
    private static String getAttribute(XMLReader xmlReader, String name) {
        try {
            Field elementField = xmlReader.getClass().getDeclaredField("theNewElement");
            elementField.setAccessible(true);
            Object element = elementField.get(xmlReader);
            Field attsField = element.getClass().getDeclaredField("theAtts");
            attsField.setAccessible(true);
            Attributes atts = (Attributes) attsField.get(element);
            return atts.getValue(name);
        } catch (Exception e) {
            return null;
        }
    }

    /** Marks where a tag opened and carries its attributes to the closing tag. */
    private static class Mark {
        final String size;
        final String color;

        Mark(String size, String color) {
            this.size = size;
            this.color = color;
        }
    }
}
