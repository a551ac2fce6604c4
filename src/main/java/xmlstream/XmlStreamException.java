package xmlstream;

import javax.xml.stream.b_2;

/**
 * It declares no members and behaves exactly like the type it extends.
 */
public final class XmlStreamException extends b_2 {}
