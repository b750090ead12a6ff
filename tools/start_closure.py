#!/usr/bin/env python3
"""The files not yet in the build that the start reaches (not run by CI; run in the repo's root).

  python3 tools/start_closure.py [PATH-PREFIX...]

Follows imports (explicit, wildcard, top-level Kotlin functions) and same-package names from the
given files (paths under src/main/java, default the application class) through every file that
tools/compiled-files.txt does not name, and writes them to /tmp/cycle-files.txt."""
import os, re, sys, collections
SRC = 'src/main/java'
listed = {l.strip() for l in open('tools/compiled-files.txt') if l.strip() and not l.startswith('#')}
files = []
for b, _, ns in os.walk(SRC):
    for n in ns:
        if n.endswith('.kt') or n.endswith('.java'):
            files.append(os.path.relpath(os.path.join(b, n), SRC))
PKG = re.compile(r'^\s*package\s+([\w.]+)', re.M)
IMP = re.compile(r'^\s*import\s+(?:static\s+)?([\w.]+)(\.\*)?', re.M)
TOP = re.compile(r'^(?:(?:public|internal|private|abstract|open|final|sealed|data|enum|annotation|inline|value|fun)\s+)*(?:class|object|interface|fun\s+(?:<[^>]*>\s*)?(?:[\w.<>?, ]+\.)?|val\s+(?:[\w.<>?]+\.)?|var\s+(?:[\w.<>?]+\.)?|typealias)\s*`?(\w+)', re.M)
TOPJ = re.compile(r'^(?:public\s+|final\s+|abstract\s+)*(?:class|interface|enum|@interface)\s+(\w+)', re.M)
text = {}; pkg = {}; fq = collections.defaultdict(set); bypkg = collections.defaultdict(lambda: collections.defaultdict(set))
for f in files:
    t = open(os.path.join(SRC, f), encoding='utf-8', errors='replace').read()
    text[f] = t
    m = PKG.search(t); p = m.group(1) if m else ''
    pkg[f] = p
    names = {os.path.basename(f).split('.')[0]}
    names |= set((TOP if f.endswith('.kt') else TOPJ).findall(t))
    for n in names:
        fq[p + '.' + n].add(f); bypkg[p][n].add(f)
WORD = re.compile(r'\b[A-Za-z_]\w*\b')
def deps(f):
    t = text[f]; out = set()
    for m in IMP.finditer(t):
        name, star = m.group(1), m.group(2)
        if star:
            for n, fs in bypkg[name].items():
                if re.search(r'\b' + n + r'\b', t): out |= fs
        else:
            parts = name.split('.')
            for i in range(len(parts), 1, -1):
                k = '.'.join(parts[:i])
                if k in fq: out |= fq[k]; break
    words = set(WORD.findall(re.sub(r'^\s*import.*$', '', t, flags=re.M)))
    for n in words & set(bypkg[pkg[f]]):
        out |= bypkg[pkg[f]][n]
    out.discard(f)
    return out
roots = sys.argv[1:] or ['cn/lannenia/peanut/RFixApplicationProxyHost']
todo = [f for f in files if any(f.startswith(r) for r in roots)]
seen = set()
while todo:
    f = todo.pop()
    if f in seen or f in listed: continue
    seen.add(f)
    todo += [d for d in deps(f) if d not in seen and d not in listed]
open('/tmp/cycle-files.txt', 'w').write('\n'.join(sorted(seen)) + '\n')
print(len(seen), 'files')
