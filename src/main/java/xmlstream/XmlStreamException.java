/*
 * Final XMLStreamException subtype declaring nothing beyond its implicit no-argument constructor.
 */
package xmlstream;

import javax.xml.stream.XMLStreamException;

public final class XmlStreamException extends XMLStreamException {}
