/*
 * Stand-in of the app's GraphQL content API (no registry serves it): a small GraphQL reader and executor.
 * It parses the operation and fragments of a request and projects the data that a Resolver returns for
 * each root field onto the selection sets: aliases, arguments, named and inline fragments by type.
 */
package contentserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class GraphQl {

    /** Returns the value of one root field, given its arguments with variables already put in. */
    interface Resolver {
        Object resolve(String field, Map<String, Object> arguments) throws JSONException;
    }

    static final class Field {
        String alias;
        String name;
        final Map<String, Object> arguments = new LinkedHashMap<>();
        final List<Object> selections = new ArrayList<>();
    }

    static final class Fragment {
        String typeCondition;
        String spreadName;
        final List<Object> selections = new ArrayList<>();
    }

    private static final class Variable {
        final String name;

        Variable(String name) throws JSONException {
            this.name = name;
        }
    }

    private final String text;
    private int pos;
    private final Map<String, Fragment> fragments = new LinkedHashMap<>();
    private final List<Object> operation = new ArrayList<>();
    private String operationType = "query";

    private GraphQl(String text) throws JSONException {
        this.text = text;
    }

    /** Runs a whole request: its data, or its errors, as the response object of GraphQL over HTTP. */
    static JSONObject execute(String query, JSONObject variables, Set<String> concreteTypes, Resolver resolver) throws JSONException {
        JSONObject response = new JSONObject();
        try {
            GraphQl document = new GraphQl(query);
            document.parseDocument();
            JSONObject data = new JSONObject();
            for (Object selection : document.operation) {
                Field field = (Field) selection;
                Map<String, Object> arguments = new LinkedHashMap<>();
                for (Map.Entry<String, Object> argument : field.arguments.entrySet()) {
                    arguments.put(argument.getKey(), document.bind(argument.getValue(), variables));
                }
                Object value = resolver.resolve(field.name, arguments);
                data.put(key(field), document.project(value, field.selections, concreteTypes));
            }
            response.put("data", data);
        } catch (RuntimeException | JSONException e) {
            response.put("data", JSONObject.NULL);
            response.put("errors", new JSONArray().put(new JSONObject().put("message", String.valueOf(e.getMessage()))));
        }
        return response;
    }

    private static String key(Field field) throws JSONException {
        return field.alias != null ? field.alias : field.name;
    }

    private Object bind(Object value, JSONObject variables) throws JSONException {
        if (value instanceof Variable) {
            return variables == null ? null : variables.opt(((Variable) value).name);
        }
        if (value instanceof Map) {
            JSONObject object = new JSONObject();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                object.put((String) entry.getKey(), bind(entry.getValue(), variables));
            }
            return object;
        }
        return value;
    }

    private Object project(Object value, List<Object> selections, Set<String> concreteTypes) throws JSONException {
        if (value == null || value == JSONObject.NULL) {
            return JSONObject.NULL;
        }
        if (selections.isEmpty()) {
            return value;
        }
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            JSONArray projected = new JSONArray();
            for (int i = 0; i < array.length(); i++) {
                projected.put(project(array.get(i), selections, concreteTypes));
            }
            return projected;
        }
        JSONObject source = (JSONObject) value;
        JSONObject target = new JSONObject();
        select(source, selections, concreteTypes, target);
        return target;
    }

    private void select(JSONObject source, List<Object> selections, Set<String> concreteTypes, JSONObject target) throws JSONException {
        String typename = source.optString("__typename");
        for (Object selection : selections) {
            if (selection instanceof Fragment) {
                Fragment fragment = (Fragment) selection;
                if (fragment.spreadName != null) {
                    fragment = fragments.get(fragment.spreadName);
                    if (fragment == null) {
                        throw new IllegalArgumentException("Unknown fragment " + ((Fragment) selection).spreadName);
                    }
                }
                // A fragment on an interface applies to every object; one on a concrete type only to that type.
                String condition = fragment.typeCondition;
                // Standard GraphQL applies an abstract-type fragment only to objects that
                // implement the interface or belong to the union. Here any condition outside
                // concreteTypes matches, a misspelled type name included.
                if (condition == null || condition.equals(typename) || !concreteTypes.contains(condition)) {
                    select(source, fragment.selections, concreteTypes, target);
                }
                continue;
            }
            Field field = (Field) selection;
            Object fieldValue = source.opt(field.name);
            // A field with one argument (derivative(style: SMALL)) picks that entry of the value's map.
            if (!field.arguments.isEmpty() && fieldValue instanceof JSONObject) {
                Object argument = field.arguments.values().iterator().next();
                fieldValue = ((JSONObject) fieldValue).opt(String.valueOf(argument));
            }
            Object projected = project(fieldValue, field.selections, concreteTypes);
            Object existing = target.opt(key(field));
            if (existing instanceof JSONObject && projected instanceof JSONObject) {
                for (String name : ((JSONObject) projected).keySet()) {
                    ((JSONObject) existing).put(name, ((JSONObject) projected).get(name));
                }
            } else {
                target.put(key(field), projected);
            }
        }
    }

    // Parsing

    private void parseDocument() throws JSONException {
        boolean operationFound = false;
        while (skipIgnored() < text.length()) {
            if (peek('{')) {
                operation.addAll(parseSelectionSet());
                operationFound = true;
                continue;
            }
            String keyword = name();
            if (keyword.equals("fragment")) {
                String fragmentName = name();
                expectName("on");
                Fragment fragment = new Fragment();
                fragment.typeCondition = name();
                fragment.selections.addAll(parseSelectionSet());
                fragments.put(fragmentName, fragment);
            } else if (keyword.equals("query") || keyword.equals("mutation")) {
                if (operationFound) {
                    // GraphQL allows several operations in one document, chosen by operationName;
                    // this reader rejects a second one.
                    throw new IllegalArgumentException("Only one operation per request is supported");
                }
                operationType = keyword;
                if (!peek('(') && !peek('{')) {
                    name();
                }
                if (peek('(')) {
                    // Variable definitions are skipped whole, so their default values are never
                    // applied: an unset variable binds null in bind, where GraphQL would use the
                    // declared default.
                    skipVariableDefinitions();
                }
                operation.addAll(parseSelectionSet());
                operationFound = true;
            } else {
                throw new IllegalArgumentException("Unsupported definition " + keyword);
            }
        }
        if (!operationFound) {
            throw new IllegalArgumentException("No operation in the document");
        }
    }

    private void skipVariableDefinitions() throws JSONException {
        int depth = 0;
        do {
            char c = text.charAt(pos++);
            if (c == '(') {
                depth++;
            } else if (c == ')') {
                depth--;
            }
        } while (depth > 0);
    }

    private List<Object> parseSelectionSet() throws JSONException {
        expect('{');
        List<Object> selections = new ArrayList<>();
        while (!peek('}')) {
            if (text.startsWith("...", skipIgnored())) {
                pos += 3;
                Fragment fragment = new Fragment();
                String word = name();
                if (word.equals("on")) {
                    fragment.typeCondition = name();
                    fragment.selections.addAll(parseSelectionSet());
                } else {
                    fragment.spreadName = word;
                }
                selections.add(fragment);
                continue;
            }
            Field field = new Field();
            field.name = name();
            if (peek(':')) {
                expect(':');
                field.alias = field.name;
                field.name = name();
            }
            if (peek('(')) {
                expect('(');
                while (!peek(')')) {
                    String argumentName = name();
                    expect(':');
                    field.arguments.put(argumentName, value());
                }
                expect(')');
            }
            // Directives such as @include or @skip are not read: the '@' reaches name() on the
            // next pass of the loop, which throws, where GraphQL would evaluate them.
            if (peek('{')) {
                field.selections.addAll(parseSelectionSet());
            }
            selections.add(field);
        }
        expect('}');
        return selections;
    }

    private Object value() throws JSONException {
        skipIgnored();
        char c = text.charAt(pos);
        if (c == '$') {
            pos++;
            return new Variable(name());
        }
        if (c == '"') {
            StringBuilder builder = new StringBuilder();
            pos++;
            while (text.charAt(pos) != '"') {
                char next = text.charAt(pos++);
                builder.append(next == '\\' ? text.charAt(pos++) : next);
            }
            pos++;
            return builder.toString();
        }
        if (c == '{') {
            pos++;
            Map<String, Object> object = new LinkedHashMap<>();
            while (!peek('}')) {
                String fieldName = name();
                expect(':');
                object.put(fieldName, value());
            }
            expect('}');
            return object;
        }
        String word = name();
        if (word.equals("true") || word.equals("false")) {
            return Boolean.valueOf(word);
        }
        // Numbers and enum values come back as plain strings through name(), so 10 gives "10" and
        // SMALL gives "SMALL", where GraphQL would coerce an Int literal to a number.
        return word.equals("null") ? null : word;
    }

    private int skipIgnored() throws JSONException {
        while (pos < text.length()) {
            char c = text.charAt(pos);
            if (c == '#') {
                while (pos < text.length() && text.charAt(pos) != '\n') {
                    pos++;
                }
            } else if (Character.isWhitespace(c) || c == ',') {
                pos++;
            } else {
                break;
            }
        }
        return pos;
    }

    private boolean peek(char c) throws JSONException {
        return skipIgnored() < text.length() && text.charAt(pos) == c;
    }

    private void expect(char c) throws JSONException {
        if (!peek(c)) {
            throw new IllegalArgumentException("Expected '" + c + "' at " + pos);
        }
        pos++;
    }

    private void expectName(String expected) throws JSONException {
        if (!name().equals(expected)) {
            throw new IllegalArgumentException("Expected " + expected + " at " + pos);
        }
    }

    private String name() throws JSONException {
        int start = skipIgnored();
        while (pos < text.length() && (Character.isLetterOrDigit(text.charAt(pos)) || text.charAt(pos) == '_'
                || text.charAt(pos) == '-' || text.charAt(pos) == '.')) {
            pos++;
        }
        if (start == pos) {
            throw new IllegalArgumentException("Expected a name at " + pos);
        }
        return text.substring(start, pos);
    }

}
