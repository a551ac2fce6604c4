// Stand-in for libpag PAGText: the text of a text layer.
package org.libpag;

public class PAGText {
    public String text = "";
}
