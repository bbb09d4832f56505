<#-- ConsumerServlet: calls the operation that OperationID names and answers with its result as text -->
package ${consumer.packagename};

import java.io.IOException;
import java.io.PrintWriter;
import java.lang.reflect.Array;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Calls the operation of ${consumer.service.class_name} that the request parameter OperationID names,
 * with the inputs named as in ServiceInput.xml, and answers with its result in text/plain.
 */
public class ConsumerServlet extends HttpServlet {
	
	protected void doGet(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		Object result;
		try {
			result = new ConsumerImp().invoke(
					Integer.parseInt(request.getParameter("OperationID")), request.getParameterMap());
		} catch (Exception ex) {
			throw new ServletException(ex);
		}
		response.setContentType("text/plain");
		write(response.getWriter(), result);
	}
	
	protected void doPost(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		doGet(request, response);
	}
	
	private void write(PrintWriter out, Object result) {
		if (result == null) return;
		if (result.getClass().isArray()) {
			for (int i = 0; i < Array.getLength(result); i++) {
				write(out, Array.get(result, i));
			}
		}
<#list consumer.service.complex_types as type>
		else if (result instanceof ${type.name}) {
<#list type.properties as property>
<#assign getter = (property.typeName == "boolean")?then("is", "get") + property.name?cap_first + "()">
			out.println("${property.name}=" + <#if property.isPropertyArray == "true">java.util.Arrays.toString(((${type.name}) result).${getter})<#else>((${type.name}) result).${getter}</#if>);
</#list>
		}
</#list>
		else {
			out.println(result);
		}
	}
}
