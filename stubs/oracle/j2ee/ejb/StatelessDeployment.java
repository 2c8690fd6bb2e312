// Stand-in for the Oracle container's (OC4J) deployment annotation, which can't be had here. It
// carries the members the beans set; the container used here binds the beans through
// META-INF/openejb-jar.xml instead.
package oracle.j2ee.ejb;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface StatelessDeployment {

	String location() default "";

	String localLocation() default "";

	int transactionTimeout() default 0;

	int transactionRetryWait() default 0;
}
