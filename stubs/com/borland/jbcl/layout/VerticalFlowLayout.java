/*
 * A replacement for a layout library that no registry serves (see README). Lays the components
 * out top to bottom at their preferred heights, each as wide as the container; the alignment
 * places the column at the top (0), middle (1) or bottom (2).
 */
package com.borland.jbcl.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

public class VerticalFlowLayout implements LayoutManager {
    private int alignment;

    public void setAlignment(int alignment) {
        this.alignment = alignment;
    }

    public void addLayoutComponent(String name, Component c) {
    }

    public void removeLayoutComponent(Component c) {
    }

    public Dimension preferredLayoutSize(Container parent) {
        Insets in = parent.getInsets();
        Dimension size = new Dimension(0, 0);
        for (Component c : parent.getComponents()) {
            if (!c.isVisible())
                continue;
            Dimension d = c.getPreferredSize();
            size.width = Math.max(size.width, d.width);
            size.height += d.height;
        }
        size.width += in.left + in.right;
        size.height += in.top + in.bottom;
        return size;
    }

    public Dimension minimumLayoutSize(Container parent) {
        return preferredLayoutSize(parent);
    }

    public void layoutContainer(Container parent) {
        Insets in = parent.getInsets();
        int free = parent.getHeight() - preferredLayoutSize(parent).height;
        int y = in.top + Math.max(0, alignment == 1 ? free / 2 : alignment == 2 ? free : 0);
        int width = parent.getWidth() - in.left - in.right;
        for (Component c : parent.getComponents()) {
            if (!c.isVisible())
                continue;
            int h = c.getPreferredSize().height;
            c.setBounds(in.left, y, width, h);
            y += h;
        }
    }
}
