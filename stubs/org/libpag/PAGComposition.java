// Stand-in for libpag PAGComposition: something a PAG view or player can show.
package org.libpag;

public class PAGComposition {
    PAGComposition() {
    }
}
