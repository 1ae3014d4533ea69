/*
 * A CheckedFunction shared through INSTANCE that casts its input to String, passes it to
 * RegistryXmlParser.a and returns the same string; a non-String input fails with
 * ClassCastException before a is reached.
 */
package app.ads.function;

import com.smaato.sdk.video.fi.CheckedFunction;
import com.smaato.sdk.video.vast.parser.RegistryXmlParser;

public final class RegistryXmlParserFunction implements CheckedFunction {
    public static final RegistryXmlParserFunction INSTANCE = new RegistryXmlParserFunction();

    @Override
    public final Object apply(Object o) throws Exception {
        String s = (String) o;
        RegistryXmlParser.a(s);
        return s;
    }
}
