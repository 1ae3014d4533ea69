package c.g.a.k0.e.c;

import com.smaato.sdk.video.fi.CheckedFunction;
import com.smaato.sdk.video.vast.parser.RegistryXmlParser;

/**
 * Hands the string to RegistryXmlParser.a and returns the same string as the result.
 */
public final class j3 implements CheckedFunction {
    public static final j3 a = new j3();

    @Override
    public final Object apply(Object o) throws Exception {
        String s = (String) o;
        RegistryXmlParser.a(s);
        return s;
    }
}
