/*
 * Contract for a referential characteristic. It declares property-name constants for its
 * attributes, accessors for descriptors, numeric formatting, range bounds and type, and a
 * collection-style API over its qualitative values. The constants hold the same names as the
 * accessor properties, so code can refer to a property by string.
 */
package fr.lorlerex.tutti.persistence.entities.referential;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;

/**
 * Referential Caracteristic entity.
 */
public interface Caracteristic extends TuttiReferentialEntity, Serializable {

    /**
     * Each constant equals the property name derived from its getter and setter; renaming an
     * accessor without updating its constant leaves lookups by name pointing at a property that no
     * longer exists.
     */
    String PROPERTY_UNIT = "unit";

    String PROPERTY_CATEGORY = "category";

    String PROPERTY_PARAMETER_NAME = "parameterName";

    String PROPERTY_METHOD_NAME = "methodName";

    String PROPERTY_MATRIX_NAME = "matrixName";

    String PROPERTY_FRACTION_NAME = "fractionName";

    String PROPERTY_MAXIMUM_NUMBER_DECIMALS = "maximumNumberDecimals";

    String PROPERTY_PRECISION = "precision";

    String PROPERTY_SIGNIF_FIGURES_NUMBER = "signifFiguresNumber";

    String PROPERTY_NUMERIC_TYPE = "numericType";

    String PROPERTY_MIN_VALUE = "minValue";

    String PROPERTY_MAX_VALUE = "maxValue";

    /**
     * Singular name for the list-valued property, matching getQualitativeValue and
     * setQualitativeValue.
     */
    String PROPERTY_QUALITATIVE_VALUE = "qualitativeValue";

    String PROPERTY_CARACTERISTIC_TYPE = "caracteristicType";

    String getUnit();

    void setUnit(String unit);

    String getCategory();

    void setCategory(String category);

    String getParameterName();

    void setParameterName(String parameterName);

    String getMethodName();

    void setMethodName(String methodName);

    String getMatrixName();

    void setMatrixName(String matrixName);

    String getFractionName();

    void setFractionName(String fractionName);

    Integer getMaximumNumberDecimals();

    void setMaximumNumberDecimals(Integer maximumNumberDecimals);

    Float getPrecision();

    void setPrecision(Float precision);

    Integer getSignifFiguresNumber();

    void setSignifFiguresNumber(Integer signifFiguresNumber);

    boolean isNumericType();

    void setNumericType(boolean numericType);

    Float getMinValue();

    void setMinValue(Float minValue);

    Float getMaxValue();

    void setMaxValue(Float maxValue);

    /**
     * Index-based and collection-style variants sit alongside the whole-list accessor. In
     * AbstractCaracteristicBean the add, remove and contains forms create the list on first use,
     * while the size and emptiness checks do not.
     */
    CaracteristicQualitativeValue getQualitativeValue(int index);

    boolean isQualitativeValueEmpty();

    int sizeQualitativeValue();

    void addQualitativeValue(CaracteristicQualitativeValue qualitativeValue);

    void addAllQualitativeValue(Collection<CaracteristicQualitativeValue> qualitativeValue);

    boolean removeQualitativeValue(CaracteristicQualitativeValue qualitativeValue);

    boolean removeAllQualitativeValue(Collection<CaracteristicQualitativeValue> qualitativeValue);

    boolean containsQualitativeValue(CaracteristicQualitativeValue qualitativeValue);

    boolean containsAllQualitativeValue(Collection<CaracteristicQualitativeValue> qualitativeValue);

    List<CaracteristicQualitativeValue> getQualitativeValue();

    void setQualitativeValue(List<CaracteristicQualitativeValue> qualitativeValue);

    CaracteristicType getCaracteristicType();

    void setCaracteristicType(CaracteristicType caracteristicType);

    /**
     * Only member with no matching field or property constant; it takes a length and returns an
     * Integer. AbstractCaracteristicBean does not implement it, so a concrete subclass must supply
     * it.
     */
    Integer getLengthStepInMm(Float length);

}
