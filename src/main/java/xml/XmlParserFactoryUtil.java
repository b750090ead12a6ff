/*
 * Builds an XmlPullParserFactory for namespace-aware parsing, with namespace attributes not
 * reported, DOCDECL not processed and validation off. newInstance or any setFeature call throws
 * XmlPullParserException when the implementation cannot provide it.
 */
package xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class XmlParserFactoryUtil {

    /**
     * 创建xml解析器工厂
     */
    public static XmlPullParserFactory createParserFactory() throws XmlPullParserException {
        XmlPullParserFactory factory = null;
        factory = XmlPullParserFactory.newInstance();
        factory.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
        factory.setFeature(XmlPullParser.FEATURE_REPORT_NAMESPACE_ATTRIBUTES, false);
        factory.setFeature(XmlPullParser.FEATURE_PROCESS_DOCDECL, false);
        factory.setFeature(XmlPullParser.FEATURE_VALIDATION, false);
        return factory;
    }
}
