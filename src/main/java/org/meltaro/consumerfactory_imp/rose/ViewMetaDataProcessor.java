/*
 * Builds a ServiceInput XML document from ServiceMetaData, with one operation element per port
 * method. Under each operation goes one input element per simple argument or, for a complex
 * argument, one per property of its ComplexTypeMetaData. Each input element carries an ID, a
 * label, an array flag and an empty typed child chosen by setDataType. The document is then
 * pretty-printed, stripped of its default namespace declaration and written to the output file.
 */
package org.meltaro.consumerfactory_imp.rose;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.HashMap;

import org.apache.log4j.Logger;
import org.apache.xmlbeans.XmlOptions;
import org.meltaro.common.SocketProjectException;
import org.meltaro.common.util.java.JavaType;
import org.meltaro.guid.input.InputElementType;
import org.meltaro.guid.input.InputElementsType;
import org.meltaro.guid.input.OperationType;
import org.meltaro.guid.input.ServiceInputDocument;
import org.meltaro.guid.input.ServiceInputType;

/**
 * Writes an XML description of the input elements of each service operation
 */
public class ViewMetaDataProcessor {
	
	private static Logger log = Logger.getLogger(ViewMetaDataProcessor.class);
	private ServiceMetaData serviceMetaData;
    /**
     * Value given to every typed input child, so the child marks only the expected type.
     */
    private static final String EMPTY_ELEMENT = "";

	private ViewMetaDataProcessor(){
		ServiceInputDocument.Factory.newInstance();
	}


	ViewMetaDataProcessor(ServiceMetaData serviceMetaData) {
        this.serviceMetaData = serviceMetaData;
	}

	/**
	 * Needs a ServiceMetaData for which isValid is true, since it reads the service class name and
	 * the port method metadata from it.
	 */
	void execute(File outputFile) throws SocketProjectException{
		ServiceInputDocument metaDataDoc = ServiceInputDocument.Factory.newInstance();
		ServiceInputType serviceInputElement = metaDataDoc.addNewServiceInput();
		serviceInputElement.setServiceName(serviceMetaData.getServiceClassName());

		PortMethodMetaData[] portMethodMetaDataList = serviceMetaData.getPortMethodMetaData();
		for (PortMethodMetaData methodMetaData: portMethodMetaDataList){
			OperationType operationElement = serviceInputElement.addNewOperation();
			operationElement.setOperationName(methodMetaData.getName());
			operationElement.setOperationID(methodMetaData.getMethodID());

			// The description is built from the operation name, e.g. "Operation description for
			// getQuote".
			operationElement.setOperationDescription("Operation description for " + methodMetaData.getName());

			InputElementsType inputElementsType = operationElement.addNewInputElements();

            // Parameters are keyed "arg0", "arg1", and so on, so they are walked by index up to
            // the map's size, which keeps the argument order.
            HashMap parameters = methodMetaData.getParameters();


            for (int i = 0;i < parameters.size();i++){
                Class argClass = (Class) parameters.get("arg" + i);
                //Is the argument a simple type
                if (JavaType.isSimple(argClass.getName())){
				    InputElementType inputElementType = inputElementsType.addNewInputElement();
				    // A simple argument uses its key as both ID and label.
				    inputElementType.setInputElementID("arg" + i);
                    inputElementType.setLabel("arg" + i);
                    setDataType(inputElementType, argClass.getName());
                    inputElementType.setIsArray1(argClass.isArray());
                }
                //The argument is a complex type.
                else {
                        // Complex arguments are looked up by class name; a type with no metadata
                        // adds no input elements for that argument.
                        ComplexTypeMetaData complexTypeMetaData = serviceMetaData.getComplexTypeMetaData(argClass.getName());
                        if (complexTypeMetaData != null){
                            // IDs combine argument index, type ID and property index, e.g.
                            // argument 1 of a type with ID 3 gives arg1!3.0, arg1!3.1, and so on.
                            String idPrefix = "arg" + i + "!" + complexTypeMetaData.getTypeID() + ".";
                            for (int j = 0; j < complexTypeMetaData.getPropertyCount(); j++){
                                InputElementType inputElementType = inputElementsType.addNewInputElement();
                                inputElementType.setInputElementID(idPrefix + j);
                                inputElementType.setLabel(complexTypeMetaData.getPropertyName(j));
                                setDataType(inputElementType, complexTypeMetaData.getPropertyTypeName(j));
                                inputElementType.setIsArray1(complexTypeMetaData.isPropertyArray(j));
                            }
                        }
                    }
                }
            }

		PrintWriter printWriter = null;
		try {
			XmlOptions opts = new XmlOptions();
			opts.setSavePrettyPrint();
			opts.setSavePrettyPrintIndent(4);
			// Declares the namespace as a default namespace on the root rather than with a prefix.
			// Removing that declaration below then leaves unqualified element names.
			opts.setUseDefaultNamespace();

			String xml = metaDataDoc.xmlText(opts);
			printWriter = new PrintWriter(outputFile);
			// Only the first occurrence is removed, which is the root element's declaration.
			xml = xml.replaceFirst("xmlns=\"http://meltaro.org/guid/input\"","");
			printWriter.print(xml);
			printWriter.flush();
		} catch (IOException ex) {
			log.error(ex);
			throw new SocketProjectException(ex);
		}
		finally{
			// Closing in finally releases the file even when writing fails.
			if (printWriter != null) printWriter.close();
		}

	}

	private void setDataType(InputElementType inputElementType, String dataType){
        if (dataType.equals("java.lang.String") || 
                dataType.equals("[Ljava.lang.String;"))inputElementType.setStringInput(EMPTY_ELEMENT);
        else if (dataType.equals("int") || 
                dataType.equals("java.lang.Integer") || 
                dataType.equals("[I") || 
                dataType.equals("[Ljava.lang.Integer;"))inputElementType.setIntInput(EMPTY_ELEMENT);
        else if (dataType.equals("boolean") || 
                dataType.equals("java.lang.Boolean") || 
                dataType.equals("[Z") || 
                dataType.equals("[Ljava.lang.Boolean;"))inputElementType.setBooleanInput(EMPTY_ELEMENT);
        else if (dataType.equals("java.math.BigDecimal") || 
                dataType.equals("[Ljava.math.BigDecimal;"))inputElementType.setBigDecimalInput(EMPTY_ELEMENT);
        else if (dataType.equals("java.math.BigInteger") || 
                dataType.equals("[Ljava.math.BigInteger;"))inputElementType.setBigIntegerInput(EMPTY_ELEMENT);	
        else if (dataType.equals("byte") || 
                dataType.equals("java.lang.Byte") || 
                dataType.equals("[B") || 
                dataType.equals("[Ljava.lang.Byte;"))inputElementType.setByteInput(EMPTY_ELEMENT);
        else if (dataType.equals("java.util.Calendar") || 
                dataType.equals("[Ljava.util.Calendar;"))inputElementType.setCalendarInput(EMPTY_ELEMENT);
        else if (dataType.equals("double") || 
                dataType.equals("java.lang.Double") || 
                dataType.equals("[D") || 
                dataType.equals("[Ljava.lang.Double;"))inputElementType.setDoubleInput(EMPTY_ELEMENT);
        else if (dataType.equals("float") || 
                dataType.equals("java.lang.Float") || 
                dataType.equals("[F") ||
                dataType.equals("[Ljava.lang.Float;"))inputElementType.setFloatInput(EMPTY_ELEMENT);
        else if (dataType.equals("long") || 
                dataType.equals("java.lang.Long") || 
                dataType.equals("[J") ||
                dataType.equals("[Ljava.lang.Long;"))inputElementType.setLongInput(EMPTY_ELEMENT);
        else if (dataType.equals("javax.xml.namespace.QName") || 
                dataType.equals("[Ljavax.xml.namespace.QName;"))inputElementType.setQNameInput(EMPTY_ELEMENT);
        else if (dataType.equals("short") || 
                dataType.equals("java.lang.Short") || 
                dataType.equals("[S") || 
                dataType.equals("[Ljava.lang.Short;"))inputElementType.setShortInput(EMPTY_ELEMENT);
    }
}
