/*
 * Reads the file named by the first argument, parses it as a SAML assertion and prints its time
 * bounds, whether a DoNotCacheCondition is present, and then every attribute of every attribute
 * statement with its values. A ProtocolViolationException from parsing is reported on standard
 * error and ends the run with status 1. Any other exception, such as a failed file read, leaves
 * main uncaught.
 */
import com.ibm.tscc.rtss.protocols.saml.assertion.ProtocolViolationException;
import com.ibm.tscc.rtss.protocols.saml.assertion.SamlAssertion;
import com.ibm.tscc.rtss.protocols.saml.assertion.SamlAttribute;
import com.ibm.tscc.rtss.protocols.saml.assertion.SamlAttributeStatement;
import com.ibm.tscc.rtss.protocols.saml.assertion.SamlConditions;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Iterator;

/**
 * Parses the SAML assertion in the file given as the argument and prints its conditions and
 * attributes. Run against the built classes:
 * java -cp target/classes example/ParseAssertion.java example/assertion.xml
 */
public class ParseAssertion
{
    public static void main(String[] args) throws Exception
    {
        SamlAssertion assertion = new SamlAssertion();
        try {
            // With no argument, args[0] throws ArrayIndexOutOfBoundsException before anything is
            // parsed.
            assertion.fromXMLString(Files.readString(Path.of(args[0])));
        } catch (ProtocolViolationException e) {
            System.err.println(e.getMessage());
            // Exiting here means nothing is printed for input that was rejected.
            System.exit(1);
        }

        SamlConditions conditions = assertion.getConditions();
        // getConditions can return null, so the condition lines are printed only when it does not.
        if (conditions != null) {
            System.out.println("NotBefore: " + conditions.getNotBefore());
            System.out.println("NotOnOrAfter: " + conditions.getNotOnOrAfter());
            // hasNext reports only whether at least one DoNotCacheCondition exists, not how many
            // there are.
            System.out.println("DoNotCache: " + conditions.getSamlDoNotCacheConditions().hasNext());
        }
        Iterator<SamlAttributeStatement> statements = assertion.getAttributeStatements();
        while (statements.hasNext()) {
            Iterator<SamlAttribute> attributes = statements.next().getAttributes();
            while (attributes.hasNext()) {
                SamlAttribute attribute = attributes.next();
                System.out.println("Attribute " + attribute.getAttributeName() + " (namespace "
                    + attribute.getAttributeNamespace() + ", xsi:type " + attribute.getXsType() + ")");
                for (Object value : attribute.getValues()) {
                    System.out.println("  value: " + value);
                }
            }
        }
    }
}
