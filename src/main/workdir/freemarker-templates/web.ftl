<#-- web.xml of the consumer: maps ConsumerServlet at /consumer -->
<?xml version="1.0" encoding="UTF-8"?>
<web-app xmlns="http://java.sun.com/xml/ns/javaee" version="2.5">
	<servlet>
		<servlet-name>ConsumerServlet</servlet-name>
		<servlet-class>${consumer.packagename}.ConsumerServlet</servlet-class>
	</servlet>
	<servlet-mapping>
		<servlet-name>ConsumerServlet</servlet-name>
		<url-pattern>/consumer</url-pattern>
	</servlet-mapping>
</web-app>
